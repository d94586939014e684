package app.bootstrap;

import app.transfer.VpnConnectionInfo;
import bolts.Continuation;
import bolts.Task;

import java.util.Objects;

/**
 * Runs after a test's HTTP call completes. The value stored in delayMillis is the start time
 * passed from PerformTestTask.
 */
public final class CancelableTestTask implements Continuation {
    public final ConnectionTester owner;
    public final VpnConnectionInfo state;
    public final int attempt;
    public final long delayMillis;

    public CancelableTestTask(ConnectionTester connectionTester, VpnConnectionInfo connectionInfo2, int i, long j) {
        this.owner = connectionTester;
        this.state = connectionInfo2;
        this.attempt = i;
        this.delayMillis = j;
    }

    @Override
    public final Object then(Task task) {
        ConnectionTester connectionTester = owner;
        VpnConnectionInfo connectionInfo2 = state;
        int i = attempt;
        long j = delayMillis;
        Objects.requireNonNull(connectionTester);
        // If the task was cancelled, no further test step is chained. Only a log line is written
        // and null is returned.
        if (!task.isCancelled()) {
            return connectionTester.taskRunner.getTask().continueWith(new RunTestTask(connectionInfo2, i, task, j),
                    DirectExecutor.INSTANCE, null);
        }
        ConnectionLog.LOG.log((Throwable) null, "Test cancelled for state: %s attempt: %d", connectionInfo2.status, Integer.valueOf(i));
        return null;
    }
}
