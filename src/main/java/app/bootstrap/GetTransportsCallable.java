/*
 * Callable that loads the transport list from preferences and deserializes it with Gson into a
 * List of TransportConfig.
 */
package app.bootstrap;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class GetTransportsCallable implements Callable {
    public final ConfigStore configStore;

    @Override
    public final Object call() {
        Objects.requireNonNull(configStore);
        Type type = new TransportListToken(configStore).getType();
        String key = "sdk:config:extra:transports";
        // A saved preference wins. Without one, the packaged resource option supplies the default
        // JSON.
        String json = configStore.preferences.getString(key, configStore.options.get("com.anchorfree.sdk.transports"));
        // Gson returns null for a null or empty string, so this can yield null rather than an
        // empty list.
        return (List) configStore.gson.fromJson(json, type);
    }

    public GetTransportsCallable(ConfigStore configStore) {
        this.configStore = configStore;
    }
}
