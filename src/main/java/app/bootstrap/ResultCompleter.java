package app.bootstrap;

import bolts.Continuation;
import bolts.Task;
import bolts.TaskCompletionSource;

public final class ResultCompleter implements Continuation {
    public final TaskCompletionSource completer;

    public ResultCompleter(TaskCompletionSource taskCompletionSource) {
        this.completer = taskCompletionSource;
    }

    /**
     * Copies the finished task's outcome into the completion source, checking for a fault first,
     * then cancellation, then the result.
     */
    @Override
    public final Object then(Task task) {
        TaskCompletionSource taskCompletionSource = this.completer;
        if (task.isFaulted()) {
            taskCompletionSource.setError(task.getError());
        } else if (task.isCancelled()) {
            taskCompletionSource.setCancelled();
        } else {
            taskCompletionSource.setResult(task.getResult());
        }
        return null;
    }
}
