/*
 * Copies a finished task's outcome into a TaskCompletionSource. A fault is checked first, then a
 * cancel, and otherwise the result is passed on.
 */
package app.bootstrap;

import bolts.Continuation;
import bolts.Task;
import bolts.TaskCompletionSource;

public final class ResultCompleter implements Continuation {
    public final TaskCompletionSource completer;

    public ResultCompleter(TaskCompletionSource completer) {
        this.completer = completer;
    }

    @Override
    public final Object then(Task task) {
        if (task.isFaulted()) {
            completer.setError(task.getError());
        } else if (task.isCancelled()) {
            completer.setCancelled();
        } else {
            completer.setResult(task.getResult());
        }
        // The return value is unused because the outcome travels through the completer.
        return null;
    }
}
