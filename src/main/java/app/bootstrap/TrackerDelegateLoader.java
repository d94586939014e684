package app.bootstrap;

import app.patch.ConfigPatcher;

import java.util.concurrent.Callable;

/**
 * Reads the stored tracker delegate patcher; an empty default is handed to the deserializer as is.
 */
public final class TrackerDelegateLoader implements Callable<ConfigPatcher> {

    public final ConfigStore owner;

    public TrackerDelegateLoader(ConfigStore owner) {
        this.owner = owner;
    }

    @Override
    public ConfigPatcher call() {
        String json = owner.preferences.getString("sdk:config:extra:internal:config:tracker:delegate", "");
        return (ConfigPatcher) owner.gson.fromJson(json, ConfigPatcher.class);
    }
}
