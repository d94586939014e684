/*
 * Bridges a loaded NotificationConfig into building the notification UI for a fixed connection
 * state. It schedules NotificationUiBuilder on the manager's executor and returns that task, so
 * continueWithTask waits for it.
 */
package app.bootstrap;

import com.anchorfree.sdk.NotificationConfig;

import java.util.Objects;

import app.transfer.ConnectionState;
import bolts.Continuation;
import bolts.Task;

public final class NotificationShower implements Continuation {
    public final NotificationManager manager;
    public final ConnectionState state;

    public NotificationShower(NotificationManager manager, ConnectionState state) {
        this.manager = manager;
        this.state = state;
    }

    @Override
    public final Object then(Task task) {
        Objects.requireNonNull(manager);
        return Task.call(new NotificationUiBuilder(manager, state, (NotificationConfig) task.getResult()), manager.executor);
    }
}
