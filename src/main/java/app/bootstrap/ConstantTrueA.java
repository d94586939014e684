package app.bootstrap;

import app.task.Continuation;
import app.task.Task;

/**
 * Ignores the previous task's outcome and always yields TRUE. It is stateless, so one shared
 * instance is enough.
 */
public final class ConstantTrueA implements Continuation {
    public static final ConstantTrueA INSTANCE = new ConstantTrueA();

    @Override
    public final Object run(Task task) {
        return Boolean.TRUE;
    }
}
