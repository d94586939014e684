/*
 * Continuation that schedules the next retry attempt. When its antecedent task finishes, it calls
 * Retrier.attempt again with the same name, tag, step, limit and policy, with the attempt number
 * raised by one.
 */
package app.bootstrap;

import bolts.Continuation;
import bolts.Task;

public final class RetryRequest implements Continuation {
    public final Retrier retrier;
    public final String name;
    public final String tag;
    public final Retrier.RetryCallback step;
    public final int attempt;
    public final int maxAttempts;
    public final Retrier.RetryPolicy policy;

    public RetryRequest(Retrier retrier, String name, String tag, Retrier.RetryCallback step, int attempt, int maxAttempts, Retrier.RetryPolicy policy) {
        this.retrier = retrier;
        this.name = name;
        this.tag = tag;
        this.step = step;
        this.attempt = attempt;
        this.maxAttempts = maxAttempts;
        this.policy = policy;
    }

    @Override
    public final Object then(Task task) {
        // The antecedent's result or error is ignored, since it only marks when the next attempt
        // may start. For example, a request created for attempt 2 starts attempt 3.
        return retrier.attempt(name, tag, step, attempt + 1, maxAttempts, policy);
    }
}
