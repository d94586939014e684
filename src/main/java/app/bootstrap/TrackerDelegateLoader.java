/*
 * Reads the tracker delegate patcher stored as JSON in preferences and parses it with the store's
 * Gson. The parsed value is returned as is, with no null check.
 */
package app.bootstrap;

import app.patch.ConfigPatcher;

import java.util.concurrent.Callable;

public final class TrackerDelegateLoader implements Callable<ConfigPatcher> {

    public final ConfigStore configStore;

    public TrackerDelegateLoader(ConfigStore configStore) {
        this.configStore = configStore;
    }

    @Override
    public ConfigPatcher call() {
        String json = configStore.preferences.getString("sdk:config:extra:internal:config:tracker:delegate", "");
        return configStore.gson.fromJson(json, ConfigPatcher.class);
    }
}
