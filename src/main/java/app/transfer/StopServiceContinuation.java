/*
 * Ends a stop or connect task by leaving foreground mode and reporting the outcome to the
 * listener, through exclusive branches for faulted, cancelled and successful tasks.
 */
package app.transfer;

import bolts.Continuation;
import bolts.Task;

import callbacks.ResultCallback;

import errors.ApiError;

import java.util.Objects;

public final class StopServiceContinuation implements Continuation {
    public final VpnCore core;
    public final ResultCallback listener;

    public StopServiceContinuation(VpnCore core, ResultCallback listener) {
        this.core = core;
        this.listener = listener;
    }

    @Override
    public final Object then(Task task) {
        // Fails fast with a NullPointerException before any branch touches core.
        Objects.requireNonNull(core);
        if (task.isFaulted()) {
            core.notifyError(ApiError.cast(task.getError()), new StopOnErrorCallback(core, listener));
            core.vpnService.stopForeground(true);
        } else if (task.isCancelled()) {
            // Cancellation reports a fixed connect-canceled error and returns it as a result
            // instead of the original task, while faults go through the core's error path.
            ApiError vpnConnectCanceled = ApiError.vpnConnectCanceled();
            listener.onError(vpnConnectCanceled);
            core.vpnService.stopForeground(true);
            return Task.forResult(vpnConnectCanceled);
        } else {
            core.vpnService.stopForeground(true);
            listener.onComplete();
        }
        return task;
    }
}
