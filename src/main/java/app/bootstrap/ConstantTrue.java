/*
 * Shared stateless continuation that never reads its antecedent task's result or error and yields
 * Boolean.TRUE.
 */
package app.bootstrap;

import bolts.Continuation;
import bolts.Task;

public final class ConstantTrue implements Continuation {
    public static final ConstantTrue INSTANCE = new ConstantTrue();

    @Override
    public final Object then(Task task) {
        return Boolean.TRUE;
    }
}
