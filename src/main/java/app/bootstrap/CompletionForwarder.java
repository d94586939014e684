/*
 * Passes a task's outcome to a CompletableCallback. A faulted task reports its error through
 * ApiError.cast; any other outcome, including a cancelled task, calls complete().
 */
package app.bootstrap;

import bolts.Continuation;
import bolts.Task;
import callbacks.CompletableCallback;
import errors.ApiError;

/**
 * Hands a task's outcome to the caller's callback.
 */
public final class CompletionForwarder implements Continuation {
    public final CompletableCallback callback;

    public CompletionForwarder(CompletableCallback callback) {
        this.callback = callback;
    }

    @Override
    public Void then(Task task) {
        if (task.isFaulted()) {
            callback.error(ApiError.cast(task.getError()));
        } else {
            callback.complete();
        }
        return null;
    }
}
