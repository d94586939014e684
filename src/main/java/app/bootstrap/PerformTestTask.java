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
    public final ConnectionTester owner;
    public final long startTime;
    public final int attempt;
    public final ResultHandler resultHandler;

    public PerformTestTask(ConnectionTester connectionTester, long j, int i, ResultHandler resultHandler) {
        this.owner = connectionTester;
        this.startTime = j;
        this.attempt = i;
        this.resultHandler = resultHandler;
    }

    @Override
    public final Object then(Task task) {
        Task tForResult;
        ConnectionTester connectionTester = owner;
        long j = startTime;
        int i = attempt;
        ResultHandler resultHandler = this.resultHandler;
        Objects.requireNonNull(connectionTester);
        VpnConnectionInfo connectionInfo2 = (VpnConnectionInfo) task.getResult();
        ApiError cast = ApiError.cast(task.getError());
        // A null status means the status lookup failed. The test is recorded as failed with
        // elapsed time now minus start. For example, start 1000 and now 1250 gives 250.
        if (connectionInfo2 == null) {
            ConnectionLog.LOG.error(cast, "Failed to get connection status");
            tForResult = Task.forResult(new TestResult(false, System.currentTimeMillis() - j, i, j, cast.toTrackerName(), null));
        } else {
            ConnectionTester.LOG.log((Throwable) null, "Perform test for state: %s attempt: %d", connectionInfo2.status, Integer.valueOf(i));
            TestSessionFactory testSessionFactory = connectionTester.sessionFactory;
            Objects.requireNonNull(testSessionFactory);
            TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
            // The result handler and the HTTP callback complete the same completion source.
            resultHandler.setCallback(taskCompletionSource::setResult);
            OkHttpClient HttpClient = testSessionFactory.clientProvider.get();
            Request.Builder builder = new Request.Builder();
            // A random host is picked for each attempt. An empty hosts list makes nextInt(0) throw
            // IllegalArgumentException.
            builder.url(testSessionFactory.hosts.get(new Random().nextInt(testSessionFactory.hosts.size())));
            Request request = builder.build();
            Call call = HttpClient.newCall(request);
            ResultCallback resultCallback = new ResultCallback(testSessionFactory, taskCompletionSource);
            call.enqueue(resultCallback);
            // Passes the same attempt number and start time on, so the cancellation check and the
            // result step report this attempt.
            tForResult = taskCompletionSource.getTask().continueWithTask(new CancelableTestTask(connectionTester, connectionInfo2, i, j), DirectExecutor.INSTANCE, null);
        }
        return tForResult;
    }
}
