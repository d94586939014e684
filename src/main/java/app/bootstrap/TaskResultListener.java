package app.bootstrap;

import app.callbacks.TaskListener;
import app.errors.AppException;
import bolts.TaskCompletionSource;

/**
 * Bridges callback-style success or error into a task, completing tcs exactly once per callback.
 */
public class TaskResultListener implements TaskListener {
    public final TaskCompletionSource<Void> tcs = new TaskCompletionSource<>();

    @Override
    public void onError(AppException e) {
        tcs.setError(e);
    }

    @Override
    public void onSuccess() {
        tcs.setResult(null);
    }
}
