/*
 * Passes a task's outcome to a Callback while keeping that same outcome flowing down the chain.
 */
package app.bootstrap;

import java.util.Objects;

import callbacks.Callback;
import bolts.Continuation;
import bolts.Task;
import app.theme.SdkUtils;

public final class ResultForwarder implements Continuation<Object, Object> {
    public final Callback observer;

    public ResultForwarder(Callback observer) {
        this.observer = observer;
    }

    @Override
    public Object then(final Task<Object> task) throws Exception {
        if (task.isFaulted()) {
            observer.onError(SdkUtils.unwrap(task.getError()));
            // Rethrowing after the observer is notified keeps the chain faulted, so later
            // continuations see the same error.
            throw task.getError();
        }
        // A null result throws NullPointerException before onSuccess, so the observer is never
        // handed null.
        observer.onSuccess(Objects.requireNonNull(task.getResult()));
        return task.getResult();
    }
}
