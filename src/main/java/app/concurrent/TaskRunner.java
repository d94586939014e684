package app.concurrent;

import bolts.Task;

/**
 * Runs jobs in the background.
 */
public enum TaskRunner {
    INSTANCE;

    public void run(Runnable job) {
        // Runs on bolts' shared background pool, so jobs may run in parallel and in any order.
        Task.BACKGROUND_EXECUTOR.execute(job);
    }
}
