package app.bootstrap;

import com.anchorfree.sdk.SessionConfig;

import java.util.concurrent.Callable;

public final class SessionConfigLoader implements Callable<SessionConfig> {
    public final ConfigStore storage;

    public SessionConfigLoader(ConfigStore storage) {
        this.storage = storage;
    }

    @Override
    public SessionConfig call() {
        ConfigStore configStore = this.storage;
        // Deserialises the session config last saved under sdk:config:last-start.
        String json = configStore.preferences.getString("sdk:config:last-start", "");
        return (SessionConfig) configStore.gson.fromJson(json, SessionConfig.class);
    }
}
