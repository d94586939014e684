/*
 * Routes a ServerConfig task to the holder: a faulted task reaches onError through ApiError.cast,
 * and a task that is not faulted, a cancelled one included, reaches onSuccess with getResult.
 */
package common;

import app.bootstrap.ResultHolder;
import app.connection.ServerConfig;
import bolts.Continuation;
import bolts.Task;
import errors.ApiError;

/**
 * Hands the credentials request's outcome to the holder.
 */
public final class CredentialsForwarder implements Continuation<ServerConfig, Void> {
    public final ResultHolder<ServerConfig> holder;

    public CredentialsForwarder(ResultHolder<ServerConfig> holder) {
        this.holder = holder;
    }

    @Override
    public Void then(Task<ServerConfig> task) {
        if (task.isFaulted()) {
            holder.onError(ApiError.cast(task.getError()));
        } else {
            holder.onSuccess(task.getResult());
        }
        return null;
    }
}
