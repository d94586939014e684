package app.bootstrap;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class GetTransportsCallable implements Callable {
    public final ConfigStore service;

    @Override
    public final Object call() {
        ConfigStore service = this.service;
        Objects.requireNonNull(service);
        // The token supplies the generic list type that the JSON mapper needs.
        Type type = new TransportListToken(service).getType();
        String key = "sdk:config:extra:transports";
        // A transports list stored in preferences wins. The manifest option is only the fallback.
        String str = service.preferences.getString(key, service.options.get("com.anchorfree.sdk.transports"));
        return (List) service.storage.fromJson(str, type);
    }

    public GetTransportsCallable(ConfigStore service) {
        this.service = service;
    }
}
