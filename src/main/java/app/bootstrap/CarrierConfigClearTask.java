/*
 * Clears a carrier's stored remote config. Both keys are built from the carrier id and staged in
 * one snapshot, so they are saved together. The config becomes an empty string and its time
 * becomes 0; the keys are overwritten, not removed.
 */
package app.bootstrap;

import com.anchorfree.sdk.RemoteConfigRepository;

import java.util.concurrent.Callable;

/**
 * Forgets a carrier's stored remote config and its time.
 */
public final class CarrierConfigClearTask implements Callable<Void> {
    public final RemoteConfigRepository repository;

    public CarrierConfigClearTask(RemoteConfigRepository repository) {
        this.repository = repository;
    }

    @Override
    public Void call() {
        PrefKeyBuilder keys = repository.keyBuilder;
        PreferenceStore.Snapshot editor = keys.prefs.getSnapshot();
        editor.putString(keys.buildKey(repository.carrierId, "pref:config:remote"), "");
        editor.putLong(keys.buildKey(repository.carrierId, "pref:config:remote:time:"), 0L);
        editor.apply();
        return null;
    }
}
