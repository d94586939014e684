/*
 * Continuation that turns a fetched VPN connection state into one connectivity test. Without a
 * state it returns an already-completed failed TestResult. With a state it sends a GET, the OkHttp
 * builder default, to a randomly chosen test host. It then returns a task that is completed
 * through a shared completion source and followed by CancelableTestTask, which carries the outcome
 * on.
 */
package app.bootstrap;

import errors.ApiError;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import bolts.Continuation;
import app.task.ResultHandler;
import bolts.Task;
import bolts.TaskCompletionSource;
import app.transfer.VpnConnectionInfo;

import java.util.Objects;
import java.util.Random;

public final class PerformTestTask implements Continuation {
    public final ConnectionTester tester;
    public final long startTime;
    public final int attempt;
    public final ResultHandler resultHandler;

    public PerformTestTask(ConnectionTester tester, long startTime, int attempt, ResultHandler resultHandler) {
        this.tester = tester;
        this.startTime = startTime;
        this.attempt = attempt;
        this.resultHandler = resultHandler;
    }

    @Override
    public final Object then(Task task) {
        Task result;
        Objects.requireNonNull(tester);
        VpnConnectionInfo connectionInfo = (VpnConnectionInfo) task.getResult();
        // The antecedent's error is cast once here but is used only on the failure branch, where
        // its tracker name is stored in the TestResult.
        ApiError error = ApiError.cast(task.getError());
        if (connectionInfo == null) {
            ConnectionLog.LOG.error(error, "Failed to get connection status");
            // Duration is measured from the caller's startTime: startTime 1000 and a current time
            // of 1350 give 350 ms; the result is marked unsuccessful and its last field is null.
            result = Task.forResult(new TestResult(false, System.currentTimeMillis() - startTime, attempt, startTime, error.toTrackerName(), null));
        } else {
            ConnectionTester.LOG.log(null, "Perform test for state: %s attempt: %d", connectionInfo.status, attempt);
            TestSessionFactory testSessionFactory = tester.sessionFactory;
            Objects.requireNonNull(testSessionFactory);
            TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
            // The result handler and the request callback below both get the same completion
            // source, so the returned task completes when either of them sets a result.
            resultHandler.setCallback(taskCompletionSource::setResult);
            OkHttpClient httpClient = testSessionFactory.clientProvider.get();
            Request.Builder builder = new Request.Builder();
            // Picks a host index uniformly in [0, size): with three hosts, nextInt returns 0, 1 or
            // 2. The hosts list must be non-empty, because nextInt(0) throws
            // IllegalArgumentException.
            builder.url(testSessionFactory.hosts.get(new Random().nextInt(testSessionFactory.hosts.size())));
            Request request = builder.build();
            Call call = httpClient.newCall(request);
            TestRequestCallback requestCallback = new TestRequestCallback(testSessionFactory, taskCompletionSource);
            // enqueue returns at once and runs the call on OkHttp's dispatcher threads, so this
            // continuation does not block on the network.
            call.enqueue(requestCallback);
            // Because of continueWithTask, the returned task finishes only after the task produced
            // by CancelableTestTask finishes.
            result = taskCompletionSource.getTask().continueWithTask(new CancelableTestTask(tester, connectionInfo, attempt, startTime), DirectExecutor.INSTANCE, null);
        }
        return result;
    }
}
