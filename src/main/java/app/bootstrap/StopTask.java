/*
 * Continuation that calls complete() on its callback once the antecedent task ends, whatever the
 * outcome, and yields null.
 */
package app.bootstrap;

import callbacks.CompletableCallback;
import bolts.Continuation;
import bolts.Task;

public final class StopTask implements Continuation {
    public final CompletableCallback callback;

    public StopTask(CompletableCallback callback) {
        this.callback = callback;
    }

    @Override
    public final Object then(Task task) {
        this.callback.complete();
        return null;
    }
}
