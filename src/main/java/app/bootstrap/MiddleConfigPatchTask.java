package app.bootstrap;

import config.ConfigPatch;

import java.util.concurrent.Callable;

public final class MiddleConfigPatchTask implements Callable<Void> {
    public final ConfigPatch config;
    public final String key;
    public final ConfigStore storage;

    public MiddleConfigPatchTask(ConfigStore configStore, String key, ConfigPatch configPatch) {
        this.storage = configStore;
        this.key = key;
        this.config = configPatch;
    }

    @Override
    public Void call() throws Exception {
        ConfigStore configStore = this.storage;
        String key = this.key;
        ConfigPatch configPatch = this.config;
        PreferenceStore.Snapshot snapshot = configStore.preferences.getSnapshot();
        // The key is prefixed, so "vpn" becomes "sdk:config:extra:middle-config-patcher:vpn".
        String prefKey = String.format("%s%s", "sdk:config:extra:middle-config-patcher:", key);
        String json = configStore.storage.toJson(configPatch);
        // The snapshot must be a PreferencesEditor. The patch is written and applied before
        // postDefaultEvent is called.
        PreferenceStore.Snapshot preferencesEditor = snapshot;
        preferencesEditor.putString(prefKey, json);
        preferencesEditor.apply();
        configStore.notifyConfigChanged();
        return null;
    }
}
