/*
 * Bolts continuation that routes a VpnConnectionInfo task to the holder: a faulted task's error
 * goes to onError through ApiError.cast, any other task's result to onSuccess. It returns null, as
 * the Void result carries nothing.
 */
package common;

import app.bootstrap.ResultHolder;
import app.transfer.VpnConnectionInfo;
import bolts.Continuation;
import bolts.Task;
import errors.ApiError;

/**
 * Hands the connection info request's outcome to the holder.
 */
public final class ConnectionInfoForwarder implements Continuation<VpnConnectionInfo, Void> {
    public final ResultHolder<VpnConnectionInfo> holder;

    public ConnectionInfoForwarder(ResultHolder<VpnConnectionInfo> holder) {
        this.holder = holder;
    }

    @Override
    public Void then(Task<VpnConnectionInfo> task) {
        if (task.isFaulted()) {
            holder.onError(ApiError.cast(task.getError()));
        } else {
            holder.onSuccess(task.getResult());
        }
        return null;
    }
}
