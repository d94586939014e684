/*
 * Bridges a Bolts task's outcome to a ResultCallback: a faulted task reports its unwrapped error,
 * any other outcome reports completion, and the continuation itself yields null.
 */
package app.bootstrap;

import callbacks.ResultCallback;
import bolts.Continuation;
import bolts.Task;
import app.theme.SdkUtils;

public final class CompletionHandler implements Continuation<Object, Object> {
    public final ResultCallback resultCallback;

    public CompletionHandler(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override public Object then(final Task<Object> task) {
        if (task.isFaulted()) {
            resultCallback.onError(SdkUtils.unwrap(task.getError()));
        } else {
            resultCallback.onComplete();
        }
        return null;
    }
}
