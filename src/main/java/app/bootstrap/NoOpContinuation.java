/*
 * Continuation that ignores its task and returns null. Chained with continueWith, it ends a chain
 * with a null result whether the earlier steps succeeded or failed.
 */
package app.bootstrap;

import bolts.Continuation;
import bolts.Task;

public final class NoOpContinuation implements Continuation {

    public static final NoOpContinuation instance;

    static {
        instance = new NoOpContinuation();
    }

    @Override
    public final Object then(Task task) {
        return null;
    }
}
