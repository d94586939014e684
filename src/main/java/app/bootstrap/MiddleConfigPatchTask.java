/*
 * Persists a config patch as JSON under a key-specific preference entry and then notifies the
 * config store that its config changed.
 */
package app.bootstrap;

import config.ConfigPatch;

import java.util.concurrent.Callable;

public final class MiddleConfigPatchTask implements Callable<Void> {
    public final ConfigPatch patch;
    public final String key;
    public final ConfigStore configStore;

    public MiddleConfigPatchTask(ConfigStore configStore, String key, ConfigPatch patch) {
        this.configStore = configStore;
        this.key = key;
        this.patch = patch;
    }

    @Override
    public Void call() throws Exception {
        PreferenceStore.Snapshot snapshot = configStore.preferences.getSnapshot();
        // For key "x" the entry name is the fixed prefix followed directly by "x", with no
        // separator added.
        String prefKey = String.format("%s%s", "sdk:config:extra:middle-config-patcher:", key);
        String json = configStore.gson.toJson(patch);
        // The patch is written and applied before the config change is announced.
        snapshot.putString(prefKey, json);
        snapshot.apply();
        configStore.notifyConfigChanged();
        return null;
    }
}
