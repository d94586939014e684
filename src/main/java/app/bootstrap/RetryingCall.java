package app.bootstrap;

import java.util.Objects;
import java.util.concurrent.CancellationException;

import bolts.Continuation;
import bolts.Task;
import util.TextBuilder;

public final class RetryingCall implements Continuation {
    public final int attempt;
    public final Retrier.RetryCallback callback;
    public final int maxAttempts;
    public final String message;
    public final Retrier owner;
    public final Retrier.RetryPolicy retryPolicy;
    public final String tag;
    public final String taskName;

    public RetryingCall(Retrier retrier, String str, Retrier.RetryPolicy retryPolicy2, int i, int i2, String str2, String str3, Retrier.RetryCallback retryCallback) {
        this.owner = retrier;
        this.taskName = str;
        this.retryPolicy = retryPolicy2;
        this.attempt = i;
        this.maxAttempts = i2;
        this.tag = str2;
        this.message = str3;
        this.callback = retryCallback;
    }

    /**
     * On a fault, logs the error and schedules the next attempt after the policy's delay. On
     * cancellation, stops retrying and fails with CancellationException. On success, passes the
     * result on.
     */
    @Override
    public final Object then(Task task) {
        Retrier retrier = this.owner;
        String str = this.taskName;
        Retrier.RetryPolicy retryPolicy2 = this.retryPolicy;
        int i = this.attempt;
        int i2 = this.maxAttempts;
        String str2 = this.tag;
        String str3 = this.message;
        Retrier.RetryCallback retryCallback = this.callback;
        Objects.requireNonNull(retrier);
        // Captured once so that the delay policy and the next attempt see the same error.
        Exception error = task.getError();
        if (task.isFaulted() || task.isCancelled()) {
            if (task.isFaulted()) {
                Retrier.LOG.warn(task.getError());
            } else if (task.isCancelled()) {
                Retrier.LOG.log(null, TextBuilder.concat(str, " cancelled"));
                return Task.forError(new CancellationException());
            }
            // The attempt number and limit are handed on unchanged; this class never compares
            // them.
            return retryPolicy2.delay(i, error).continueWithTask(new RetryContinuation(retrier, str, i, i2, error, str2, str3, retryCallback, retryPolicy2, task), retrier.executor, null);
        }
        Retrier.LOG.log(null, "%s returning result", str);
        return Task.forResult(task.getResult());
    }
}
