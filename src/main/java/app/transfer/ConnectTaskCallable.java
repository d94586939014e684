/*
 * Turns the transport's callback-based connect into a blocking call for a background task. The
 * callback completes a TaskCompletionSource and the calling thread waits on its task. Because
 * trySet ignores a later outcome, only the first callback counts. The core's listener is added to
 * the transport only after connect has been issued.
 */
package app.transfer;

import java.util.concurrent.Callable;

import app.connection.ServerConfig;
import bolts.Task;
import bolts.TaskCompletionSource;
import callbacks.ResultCallback;
import errors.ApiError;

/**
 * Connects the transport with the config, listens to it, and waits until it says connected or
 * failed.
 */
public final class ConnectTaskCallable implements Callable<Void> {
    public final VpnCore core;
    public final ServerConfig config;

    public ConnectTaskCallable(VpnCore core, ServerConfig config) {
        this.core = core;
        this.config = config;
    }

    @Override
    public Void call() throws Exception {
        TaskCompletionSource<Void> connected = new TaskCompletionSource<>();
        core.transport.connect(config, new ResultCallback() {
            @Override
            public void onComplete() {
                connected.trySetResult(null);
            }

            @Override
            public void onError(ApiError error) {
                connected.trySetError(error);
            }
        });
        core.transport.addListener(core.listener);
        Task<Void> result = connected.getTask();
        // Blocks until a callback settles the source; if the transport never calls back, call
        // never returns.
        result.waitForCompletion();
        if (result.isFaulted()) {
            throw result.getError();
        }
        return null;
    }
}
