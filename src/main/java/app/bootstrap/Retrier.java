package app.bootstrap;

import app.logging.Logger;

import bolts.Task;

import java.util.concurrent.Executor;

/**
 * The retry loop of the backend jobs: runs a step, and after a fault asks the policy whether to
 * try again, up to the given number of attempts; the last fault reaches the caller.
 */
public class Retrier {
    public static final Logger LOG = new Logger("Retrier");
    public final Executor executor;

    public Retrier(Executor executor) {
        this.executor = executor;
    }

    /**
     * One attempt of a retried job; the attempt number starts at 1.
     */
    public interface RetryCallback {
        Task attempt(int attempt);
    }

    public interface ProcessTaskBase extends RetryCallback {
    }

    /**
     * Decides after a fault whether the job is tried again; the task gives true to retry.
     */
    public interface RetryPolicy {
        Task<Boolean> delay(int attempt, Throwable error);
    }

    /**
     * Runs another policy on the given executor.
     */
    public static class AsyncRetryPolicy implements RetryPolicy {
        public final RetryPolicy policy;
        public final Executor executor;

        public AsyncRetryPolicy(RetryPolicy policy, Executor executor) {
            this.policy = policy;
            this.executor = executor;
        }

        @Override
        public Task<Boolean> delay(final int attempt, final Throwable error) {
            // The policy call itself runs on the given executor; onSuccessTask then unwraps the
            // task it returns, and a throw from the policy faults the result.
            return Task.call(() -> policy.delay(attempt, error), executor).onSuccessTask(task -> task.getResult());
        }
    }

    public Task run(String name, RetryCallback step, int maxAttempts, RetryPolicy policy) {
        // Attempts count from 1, and the name also serves as the tag.
        return attempt(name, name, step, 1, maxAttempts, policy);
    }

    public Task attempt(String name, String tag, RetryCallback step, int attempt, int maxAttempts, RetryPolicy policy) {
        LOG.log(null, "%s attempt %d of %d", name, attempt, maxAttempts);
        // Each attempt's outcome, success or fault, goes to RetryingCall on the executor; with the
        // null token the chain cannot be cancelled.
        return step.attempt(attempt).continueWithTask(new RetryingCall(this, name, policy, attempt, maxAttempts, tag, "", step), executor, null);
    }
}
