package app.bootstrap;

import app.logging.Logger;
import app.task.ResultHandler;

import bolts.Task;
import bolts.TaskCompletionSource;

/**
 * Tests the connection: reads the VPN's connection info, then requests one of the test URLs.
 * taskRunner is the gate the results wait for; it is open from the start.
 */
public class ConnectionTester {
    public static final Logger LOG = ConnectionLog.LOG;
    public final AccountRepository repository;
    public final TestSessionFactory sessionFactory;
    public final TaskCompletionSource<Void> taskRunner = new TaskCompletionSource<>();

    public ConnectionTester(AccountRepository repository, TestSessionFactory sessionFactory) {
        this.repository = repository;
        this.sessionFactory = sessionFactory;
        // Completed once, here. Completing it again would throw.
        taskRunner.setResult(null);
    }

    public Task<TestResult> test(int attempt, ResultHandler handler) {
        // The start time is taken before the info fetch, so elapsed time includes that fetch.
        return repository.fetchConnectionInfo().continueWithTask(new PerformTestTask(this, System.currentTimeMillis(), attempt, handler));
    }
}
