/*
 * Hands a finished task to a Callback: a faulted task's error, cast to ApiError, goes to onError,
 * otherwise the ServerConfig result goes to onSuccess.
 */
package app.transport;

import bolts.Continuation;
import bolts.Task;

import callbacks.Callback;

import app.connection.ServerConfig;

import errors.ApiError;

import java.util.Objects;

public final class ResultCallbackFunction implements Continuation {

    public final Callback callback;

    public ResultCallbackFunction(Callback callback) {
        this.callback = callback;
    }

    @Override
    public final Object then(Task task) {
        if (task.isFaulted()) {
            callback.onError(ApiError.cast(task.getError()));
        } else {
            // A null result throws NullPointerException in this continuation, so neither callback
            // method is called.
            callback.onSuccess((ServerConfig) Objects.requireNonNull(task.getResult()));
        }
        return null;
    }
}
