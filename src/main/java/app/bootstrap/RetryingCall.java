/*
 * Handles one attempt of a retried operation. A successful task returns its result, and a
 * cancelled task ends with a CancellationException and no retry. A faulted task is logged, then
 * waits for the policy's delay for this attempt and error, and continues in RetryContinuation on
 * the retrier's executor with all the retry parameters.
 */
package app.bootstrap;

import java.util.Objects;
import java.util.concurrent.CancellationException;

import bolts.Continuation;
import bolts.Task;
import util.TextBuilder;

public final class RetryingCall implements Continuation {
    public final int attempt;
    public final Retrier.RetryCallback step;
    public final int maxAttempts;
    public final String message;
    public final Retrier retrier;
    public final Retrier.RetryPolicy policy;
    public final String tag;
    public final String name;

    public RetryingCall(Retrier retrier, String name, Retrier.RetryPolicy policy, int attempt, int maxAttempts, String tag, String message, Retrier.RetryCallback step) {
        this.retrier = retrier;
        this.name = name;
        this.policy = policy;
        this.attempt = attempt;
        this.maxAttempts = maxAttempts;
        this.tag = tag;
        this.message = message;
        this.step = step;
    }

    @Override
    public final Object then(Task task) {
        Objects.requireNonNull(retrier);
        // The error is read up front so it can be passed to the delay and the continuation. It is
        // null unless the task faulted.
        Exception error = task.getError();
        if (task.isFaulted() || task.isCancelled()) {
            if (task.isFaulted()) {
                Retrier.LOG.warn(task.getError());
            } else if (task.isCancelled()) {
                Retrier.LOG.log(null, TextBuilder.concat(name, " cancelled"));
                // Cancellation is not retried. It is turned into an error task so the caller's
                // chain sees a failure.
                return Task.forError(new CancellationException());
            }
            // The delay gets the attempt number and the error, so the policy can back off more on
            // later attempts or stop for some errors.
            return policy.delay(attempt, error).continueWithTask(new RetryContinuation(retrier, name, attempt, maxAttempts, error, tag, message, step, policy, task), retrier.executor, null);
        }
        Retrier.LOG.log(null, "%s returning result", name);
        return Task.forResult(task.getResult());
    }
}
