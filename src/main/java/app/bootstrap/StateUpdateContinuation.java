/*
 * Continuation that copies a ConnectionState task result into the given holder and returns the
 * holder. A null result leaves the holder's previous state in place.
 */
package app.bootstrap;

import bolts.Continuation;
import bolts.Task;
import app.transfer.ConnectionState;

public final class StateUpdateContinuation implements Continuation {
    public final SessionInfo.SessionInfoHolder holder;

    public StateUpdateContinuation(final SessionInfo.SessionInfoHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object then(Task task) {
        ConnectionState state = (ConnectionState) task.getResult();
        if (state != null) {
            holder.state = state;
        }
        return holder;
    }
}
