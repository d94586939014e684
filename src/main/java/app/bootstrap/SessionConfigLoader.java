/*
 * Reads the session config last saved under a fixed preference key and parses it from JSON with
 * the store's Gson.
 */
package app.bootstrap;

import com.anchorfree.sdk.SessionConfig;

import java.util.concurrent.Callable;

public final class SessionConfigLoader implements Callable<SessionConfig> {
    public final ConfigStore configStore;

    public SessionConfigLoader(ConfigStore configStore) {
        this.configStore = configStore;
    }

    @Override
    public SessionConfig call() {
        String json = configStore.preferences.getString("sdk:config:last-start", "");
        return configStore.gson.fromJson(json, SessionConfig.class);
    }
}
