/*
 * Turns a finished task into true, or rethrows its error so the next continuation sees the
 * failure.
 */
package app.bootstrap;

import bolts.Continuation;
import bolts.Task;

public final class ResultCheckContinuation implements Continuation<Boolean, Boolean> {
    public static final ResultCheckContinuation INSTANCE = new ResultCheckContinuation();

    @Override
    public Boolean then(Task task) {
        if (task.isFaulted()) {
            // The helper always throws, so this throw is never reached itself; the original
            // exception propagates unwrapped.
            throw sneakyThrow(task.getError());
        }
        return Boolean.valueOf(true);
    }

    // Rethrows the task's error without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
