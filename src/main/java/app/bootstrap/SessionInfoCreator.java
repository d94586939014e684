/*
 * Continuation that builds a SessionInfo from a task's SessionInfoHolder result; a null holder
 * throws NullPointerException, which faults the resulting task. One shared instance serves all
 * uses.
 */
package app.bootstrap;

import bolts.Continuation;
import bolts.Task;

import java.util.Objects;

public final class SessionInfoCreator implements Continuation {
    public static final SessionInfoCreator instance = new SessionInfoCreator();

    @Override
    public final Object then(Task task) {
        final SessionInfo.SessionInfoHolder holder = (SessionInfo.SessionInfoHolder) task.getResult();

        Objects.requireNonNull(holder, (String) null);
        final SessionInfo sessionInfo = new SessionInfo(holder);
        return sessionInfo;
    }
}
