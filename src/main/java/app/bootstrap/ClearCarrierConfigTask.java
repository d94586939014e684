/*
 * Logs and schedules the clearing of one carrier's stored remote config on the repository's
 * executor, without waiting for that work to finish.
 */
package app.bootstrap;

import com.anchorfree.sdk.RemoteConfigLoader;
import com.anchorfree.sdk.RemoteConfigRepository;

import bolts.Task;

import java.util.concurrent.Callable;

public final class ClearCarrierConfigTask implements Callable<Void> {

    public final RemoteConfigLoader loader;

    public ClearCarrierConfigTask(RemoteConfigLoader loader) {
        this.loader = loader;
    }

    @Override
    public Void call() {
        RemoteConfigRepository repo = loader.repository;
        RemoteConfigRepository.log.debug(null, "Clear carrier: %s config data", repo.carrierId);
        // The returned task is dropped, so a failed clear is not seen here.
        Task.call(new CarrierConfigClearTask(repo), repo.executor);
        return null;
    }
}
