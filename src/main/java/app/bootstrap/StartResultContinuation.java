/*
 * Reports the start pipeline's outcome to the caller's callback and logs it.
 */
package app.bootstrap;

import bolts.Continuation;
import bolts.Task;
import callbacks.CompletableCallback;
import errors.ApiError;

/**
 * Tells the caller how its start ended.
 */
public final class StartResultContinuation implements Continuation<Object, Void> {
    public final CarrierVpnClient client;
    public final CompletableCallback callback;

    public StartResultContinuation(CarrierVpnClient client, CompletableCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public Void then(Task<Object> task) {
        // A cancelled task is not faulted, so a cancelled start reaches complete.
        if (task.isFaulted()) {
            CarrierVpnClient.LOG.error(task.getError(), "start failed");
            // The fault is cast to ApiError before the callback gets it.
            callback.error(ApiError.cast(task.getError()));
        } else {
            CarrierVpnClient.LOG.debug(null, "started");
            callback.complete();
        }
        return null;
    }
}
