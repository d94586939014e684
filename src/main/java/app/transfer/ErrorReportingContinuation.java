/*
 * Reports a faulted task's error to the listener after converting it to the API error type.
 * Successful or cancelled tasks cause no call, and the continuation always yields null.
 */
package app.transfer;

import callbacks.ResultCallback;
import errors.ApiError;
import bolts.Continuation;
import bolts.Task;

public final class ErrorReportingContinuation implements Continuation<Void, Void> {
    public final ResultCallback listener;

    public ErrorReportingContinuation(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public Void then(Task<Void> task) {
        if (task.isFaulted()) {
            listener.onError(ApiError.cast(task.getError()));
        }
        return null;
    }
}
