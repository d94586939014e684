package app.bootstrap;

import bolts.Continuation;
import bolts.Task;

/**
 * Same as ConstantTrueA: it ignores the previous task and always yields TRUE.
 */
public final class ConstantTrueB implements Continuation {
    public static final ConstantTrueB INSTANCE = new ConstantTrueB();

    @Override
    public final Object then(Task task) {
        return Boolean.TRUE;
    }
}
