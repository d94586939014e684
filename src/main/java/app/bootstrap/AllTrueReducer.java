/*
 * Reduces a task whose result is a list of Booleans to one Boolean: FALSE as soon as any element
 * is false, otherwise TRUE, so a null list, an empty list and null elements all count as TRUE.
 */
package app.bootstrap;

import bolts.Continuation;
import bolts.Task;

import java.util.List;

public final class AllTrueReducer implements Continuation {
    public static final AllTrueReducer instance;

    static {
        // The class keeps no state, so one shared instance serves every chain.
        instance = new AllTrueReducer();
    }

    @Override
    public final Object then(Task task) {
        List<?> list = (List<?>) task.getResult();
        int i = 0;
        while (list != null && i < list.size()) {
            Boolean b = (Boolean) list.get(i);
            if (b != null) {
                if (!b) {
                    return Boolean.FALSE;
                }
            }
            ++i;
        }
        return Boolean.TRUE;
    }
}
