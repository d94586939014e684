package app.bootstrap;

import bolts.Continuation;
import bolts.Task;

/**
 * The end of the connect pipeline: its result, or its error thrown on.
 */
public enum StartResultHandler implements Continuation<Object, Object> {
    /**
     * One stateless instance, shared by every pipeline.
     */
    INSTANCE;

    @Override
    public Object then(Task<Object> task) throws Exception {
        // Rethrowing makes the task this step returns fault with the same error.
        if (task.isFaulted()) {
            throw task.getError();
        }
        return task.getResult();
    }
}
