package app.bootstrap;

import bolts.Task;

/**
 * Holds the step type of the login sequence.
 */
public final class StartupSequence {
    /**
     * One attempt of the login sequence, run by the Retrier.
     */
    public interface StartupStep extends Retrier.RetryCallback {
        Task<Void> start(int attempt);

        /**
         * Connects Retrier's attempt to start, passing the attempt number on unchanged.
         */
        @Override
        default Task attempt(int attempt) {
            return start(attempt);
        }
    }
}
