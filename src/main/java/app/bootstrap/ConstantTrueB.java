package app.bootstrap;

import app.task.Continuation;
import app.task.Task;

/**
 * Same as ConstantTrueA: it ignores the previous task and always yields TRUE.
 */
public final class ConstantTrueB implements Continuation {
    public static final ConstantTrueB INSTANCE = new ConstantTrueB();

    @Override
    public final Object run(Task task) {
        return Boolean.TRUE;
    }
}
