/*
 * Saves a named config patch as JSON in preferences, then tells the config store that its config
 * changed. It is meant to run as a Callable, for example through Task.call on an executor.
 */
package app.bootstrap;

import java.util.concurrent.Callable;

import config.ConfigPatch;
import util.TextBuilder;

public final class ConfigPatcherSaveTask implements Callable {
    public final ConfigStore configStore;
    public final String patcherName;
    public final ConfigPatch config;

    public ConfigPatcherSaveTask(ConfigStore configStore, String str, ConfigPatch configPatch) {
        this.configStore = configStore;
        this.patcherName = str;
        this.config = configPatch;
    }

    @Override
    public final Object call() {
        ConfigStore configStore = this.configStore;
        String str = this.patcherName;
        ConfigPatch configPatch = this.config;
        PreferenceStore.Snapshot editor = configStore.preferences.getSnapshot();
        // The key is the fixed prefix plus the patcher name, so each patcher name keeps its own
        // stored entry and saving again under a name overwrites it.
        String key = TextBuilder.concat("sdk:config:extra:config-patcher:", str);
        String value = configStore.gson.toJson(configPatch);
        editor.putString(key, value);
        editor.apply();
        // The change is signalled only after apply, so listeners that reread preferences see the
        // new patch.
        configStore.notifyConfigChanged();
        return null;
    }
}
