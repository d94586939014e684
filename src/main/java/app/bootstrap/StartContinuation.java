package app.bootstrap;

import bolts.Continuation;
import bolts.Task;

/**
 * A step of the connect pipeline (ConnectTaskFactory). The connect itself is not written yet, so
 * the step hands the task on unchanged.
 */
public final class StartContinuation implements Continuation<Object, Task<Object>> {
    public final UnifiedSdk sdk;

    public StartContinuation(UnifiedSdk sdk) {
        this.sdk = sdk;
    }

    /**
     * Passes the incoming task through untouched; its outcome, including any error, flows to the
     * next step.
     */
    @Override
    public Task<Object> then(Task<Object> task) {
        // Returning the same task keeps its result or fault for the steps that follow.
        return task;
    }
}
