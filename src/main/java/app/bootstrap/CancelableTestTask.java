/*
 * Continuation that runs after the connectivity-test HTTP call settles. Unless that call's task
 * was cancelled, it chains a RunTestTask onto the owner's task runner and hands it the connection
 * state, attempt number, finished task and start time.
 */
package app.bootstrap;

import app.transfer.VpnConnectionInfo;
import bolts.Continuation;
import bolts.Task;

import java.util.Objects;

/**
 * Runs after a test's HTTP call completes, with the start time PerformTestTask passed in.
 */
public final class CancelableTestTask implements Continuation {
    public final ConnectionTester owner;
    public final VpnConnectionInfo state;
    public final int attempt;
    public final long startTime;

    public CancelableTestTask(ConnectionTester owner, VpnConnectionInfo state, int attempt, long startTime) {
        this.owner = owner;
        this.state = state;
        this.attempt = attempt;
        this.startTime = startTime;
    }

    @Override
    public final Object then(Task task) {
        Objects.requireNonNull(owner);
        // A cancelled HTTP task ends the chain here: the cancellation is logged with the state and
        // attempt, and the continuation yields null instead of a test result.
        if (!task.isCancelled()) {
            return owner.taskRunner.getTask().continueWith(new RunTestTask(state, attempt, task, startTime),
                    DirectExecutor.INSTANCE, null);
        }
        ConnectionLog.LOG.log(null, "Test cancelled for state: %s attempt: %d", state.status, attempt);
        return null;
    }
}
