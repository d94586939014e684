/*
 * Turns an error into a successful Task result: the finished task's error if it faulted, else the
 * error held by the stored task, which may be null.
 */
package app.transfer;

import bolts.Continuation;
import bolts.Task;

public final class FallbackResultContinuation implements Continuation {
    public final Task result;

    public FallbackResultContinuation(Task task) {
        this.result = task;
    }

    @Override
    public final Object then(Task task) {
        return Task.forResult(task.isFaulted() ? task.getError() : this.result.getError());
    }
}
