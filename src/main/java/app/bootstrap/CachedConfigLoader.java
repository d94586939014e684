package app.bootstrap;

import com.anchorfree.sdk.RemoteConfigLoader;
import com.anchorfree.sdk.RemoteConfigRepository;

import java.util.concurrent.Callable;

import model.AuthResponse;

/**
 * Returns the cached remote config only if it is younger than maxAgeMillis. Otherwise it returns
 * null.
 */
public final class CachedConfigLoader implements Callable<AuthResponse> {

    public final long maxAgeMillis;
    public final RemoteConfigLoader loader;

    public CachedConfigLoader(RemoteConfigLoader loader,
                              long cacheProvider) {
        this.loader = loader;
        this.maxAgeMillis = cacheProvider;
    }

    @Override public AuthResponse call() {
        RemoteConfigLoader loader = this.loader;
        long maxAgeMillis1 = this.maxAgeMillis;

        AuthResponse authResponse = loader.repository.loadCached();
        RemoteConfigRepository repository = loader.repository;
        PrefKeyBuilder prefs = repository.keyBuilder;
        // A missing timestamp reads as 0. The age then equals the current time, which marks the
        // cache stale.
        long maxTime = prefs.prefs.getLong(prefs.buildKey(repository.carrierId, "pref:config:remote:time:"), 0L);
        // Math.abs also treats a timestamp in the future as old. With a max age of 3600000, a time
        // 2 hours ahead is rejected.
        if (authResponse == null
                || Math.abs(System.currentTimeMillis() - maxTime) >= maxAgeMillis1) {
            authResponse = null;
        } else {
            RemoteConfigLoader.logger.log(null, "loadConfig carrier: %s got from cache: %s", loader.carrier, authResponse.toString());
        }
        return authResponse;
    }
}
