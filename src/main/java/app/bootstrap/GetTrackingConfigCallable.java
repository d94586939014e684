/*
 * Callable run by ConfigStore.getTrackingConfig on its executor. It returns the stored tracking
 * config string, with an empty string as the fallback.
 */
package app.bootstrap;

import java.util.concurrent.Callable;

public final class GetTrackingConfigCallable implements Callable {
    public final ConfigStore configStore;

    @Override
    public final Object call() {
        String key = "sdk:config:extra:tracking";
        return configStore.preferences.getString(key, "");
    }

    public GetTrackingConfigCallable(ConfigStore configStore) {
        this.configStore = configStore;
    }
}
