/*
 * Decides what a retry loop does after a failed attempt, once the retry policy has answered. A
 * retry goes through RetryRequest with the failed attempt's task, and ending the loop yields the
 * attempt's own fault. The continuation is built per attempt and holds everything the next attempt
 * needs.
 */
package app.bootstrap;

import bolts.Continuation;
import bolts.Task;

/**
 * Follows a retry policy's answer: the next attempt when it says true and attempts remain,
 * otherwise the attempt's fault.
 */
public final class RetryContinuation implements Continuation<Boolean, Task<Object>> {
    public final Retrier retrier;
    public final String name;
    public final int attempt;
    public final int maxAttempts;
    public final Exception error;
    public final String tag;
    public final String message;
    public final Retrier.RetryCallback step;
    public final Retrier.RetryPolicy policy;
    public final Task previous;

    public RetryContinuation(Retrier retrier, String name, int attempt, int maxAttempts, Exception error, String tag, String message, Retrier.RetryCallback step, Retrier.RetryPolicy policy, Task previous) {
        this.retrier = retrier;
        this.name = name;
        this.attempt = attempt;
        this.maxAttempts = maxAttempts;
        this.error = error;
        this.tag = tag;
        this.message = message;
        this.step = step;
        this.policy = policy;
        this.previous = previous;
    }

    @Override
    public Task<Object> then(Task<Boolean> decision) {
        // A retry needs all three: the policy did not fault, it returned exactly TRUE (null counts
        // as no), and attempts remain. With maxAttempts 3, attempt 3 ends here even if the policy
        // says true.
        if (!decision.isFaulted() && Boolean.TRUE.equals(decision.getResult()) && attempt < maxAttempts) {
            // The failed attempt's task and the current attempt number go on to RetryRequest,
            // which continues the loop.
            return (Task<Object>) new RetryRequest(retrier, name, tag, step, attempt, maxAttempts, policy).then(previous);
        }
        Retrier.LOG.log(null, "%s gives up after attempt %d", name, attempt);
        // The caller sees the attempt's fault, not the policy's, even when the policy itself
        // faulted.
        return Task.forError(error);
    }
}
