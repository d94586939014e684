/*
 * Returns the remote config cached for one carrier only while it is still fresh, and null
 * otherwise, so a caller can tell it must fetch instead. Freshness comes from a timestamp kept in
 * preferences under a key built from the carrier id and a fixed prefix.
 */
package app.bootstrap;

import com.anchorfree.sdk.RemoteConfigLoader;
import com.anchorfree.sdk.RemoteConfigRepository;

import java.util.concurrent.Callable;

import model.AuthResponse;

public final class CachedConfigLoader implements Callable<AuthResponse> {

    public final long maxAgeMillis;
    public final RemoteConfigLoader loader;

    public CachedConfigLoader(RemoteConfigLoader loader,
                              long maxAgeMillis) {
        this.loader = loader;
        this.maxAgeMillis = maxAgeMillis;
    }

    @Override public AuthResponse call() {
        RemoteConfigLoader loader = this.loader;

        AuthResponse authResponse = loader.repository.loadCached();
        RemoteConfigRepository repository = loader.repository;
        PrefKeyBuilder keys = repository.keyBuilder;
        // A missing timestamp reads as 0, so the age becomes the whole current epoch time and the
        // entry counts as stale for any ordinary maxAgeMillis.
        long savedTime = keys.prefs.getLong(keys.buildKey(repository.carrierId, "pref:config:remote:time:"), 0L);
        // Math.abs measures distance either way, so a saved time in the future is judged like one
        // in the past; with maxAgeMillis 60000, a save 30000 ms ago is kept and one 60000 ms ago
        // is dropped.
        if (authResponse == null
                || Math.abs(System.currentTimeMillis() - savedTime) >= maxAgeMillis) {
            authResponse = null;
        } else {
            RemoteConfigLoader.log.log(null, "loadConfig carrier: %s got from cache: %s", loader.carrier, authResponse.toString());
        }
        return authResponse;
    }
}
