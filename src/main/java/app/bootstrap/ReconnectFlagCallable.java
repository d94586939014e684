package app.bootstrap;

import java.util.concurrent.Callable;

/**
 * Callable that reads the "reconnect" setting from ConfigStore preferences.
 * Returns true when the stored value is 1; the default value is 1.
 */
public final class ReconnectFlagCallable implements Callable {
    public final ConfigStore configStore;

    public ReconnectFlagCallable(ConfigStore configStore) {
        this.configStore = configStore;
    }

    @Override
    public final Object call() {
        PreferenceStore preferences = configStore.preferences;
        // The key is "sdk:config:extra:reconnect". A missing key reads as 1.
        long reconnectValue = preferences.getLong(
            "sdk" + ':' + "config" + ':' + "extra" + ':' + "reconnect", 1L);
        // Any value other than 1, including 0 or 2, gives false.
        return reconnectValue == 1L;
    }
}
