/*
 * Adapts the result callback to a bolts task: an error fails the task and completion finishes it
 * with null. The completion source settles only once, so a second call throws.
 */
package app.bootstrap;

import callbacks.ResultCallback;
import errors.ApiError;
import bolts.TaskCompletionSource;

public class TaskResultListener implements ResultCallback {
    public final TaskCompletionSource<Void> tcs = new TaskCompletionSource<>();

    @Override
    public void onError(ApiError e) {
        tcs.setError(e);
    }

    @Override
    public void onComplete() {
        tcs.setResult(null);
    }
}
