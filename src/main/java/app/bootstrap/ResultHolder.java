package app.bootstrap;

import app.callback.Observer;
import app.error.ApiError;
import bolts.TaskCompletionSource;

/**
 * Observer that completes a task with the first result or error it receives.
 */
public class ResultHolder<T> implements Observer<T> {
    public final TaskCompletionSource<T> result = new TaskCompletionSource<>();

    @Override public void onError(ApiError error) {
        result.setError(error);
    }

    @Override public void onResult(T value) {
        result.setResult(value);
    }
}
