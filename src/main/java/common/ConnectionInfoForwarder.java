package common;

import app.bootstrap.ResultHolder;
import app.transfer.ConnectionInfo2;
import bolts.Continuation;
import bolts.Task;
import errors.ApiError;

/**
 * Hands the connection info request's outcome to the holder.
 */
public final class ConnectionInfoForwarder implements Continuation<ConnectionInfo2, Void> {
    public final ResultHolder<ConnectionInfo2> holder;

    public ConnectionInfoForwarder(ResultHolder<ConnectionInfo2> holder) {
        this.holder = holder;
    }

    @Override
    public Void then(Task<ConnectionInfo2> task) {
        if (task.isFaulted()) {
            holder.onError(ApiError.cast(task.getError()));
        } else {
            holder.onSuccess(task.getResult());
        }
        return null;
    }
}
