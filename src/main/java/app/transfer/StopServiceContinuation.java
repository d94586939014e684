package app.transfer;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

import bolts.Continuation;
import bolts.Task;

import callbacks.ResultCallback;

import errors.ApiError;

import java.util.Objects;

/**
 * Finishes a stop according to how the preceding task ended. Every branch leaves foreground state
 * with the notification removed.
 */
public final class StopServiceContinuation implements Continuation {
    public final TransportHost service;
    public final ResultCallback listener;

    public StopServiceContinuation(TransportHost transportHost, ResultCallback errorListener) {
        this.service = transportHost;
        this.listener = errorListener;
    }

    @Override
    public final Object then(Task task) {
        TransportHost transportHost = this.service;
        ResultCallback errorListener = this.listener;
        Objects.requireNonNull(transportHost);
        if (task.isFaulted()) {
            // On a fault, the error is reported before leaving foreground.
            transportHost.notifyError(ApiError.cast(task.getError()), new StopOnErrorCallback(transportHost, errorListener));
            ((AFVpnService) transportHost.vpnService).stopForeground(true);
        } else if (task.isCancelled()) {
            // Cancellation is converted into a successful task carrying a vpnConnectCanceled
            // error. The listener must be non-null here and on success.
            ApiError vpnConnectCanceled = ApiError.vpnConnectCanceled();
            errorListener.onError(vpnConnectCanceled);
            ((AFVpnService) transportHost.vpnService).stopForeground(true);
            return Task.forResult(vpnConnectCanceled);
        } else {
            ((AFVpnService) transportHost.vpnService).stopForeground(true);
            errorListener.onComplete();
        }
        return task;
    }
}
