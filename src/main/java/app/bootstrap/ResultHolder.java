/*
 * Turns a Callback into a Bolts task: onSuccess and onError complete the shared source whose task
 * callers chain on.
 */
package app.bootstrap;

import callbacks.Callback;
import errors.ApiError;
import bolts.TaskCompletionSource;

public class ResultHolder<T> implements Callback<T> {
    /**
     * A source completes only once, so a second callback on the same holder throws.
     */
    public final TaskCompletionSource<T> result = new TaskCompletionSource<>();

    @Override public void onError(ApiError error) {
        result.setError(error);
    }

    @Override public void onSuccess(T value) {
        result.setResult(value);
    }
}
