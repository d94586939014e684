/*
 * Continuation that reports a ServerConfig task's outcome to a Callback. It calls onError with the
 * unwrapped error when the task faulted, and onSuccess with the result otherwise.
 */
package app.bootstrap;


import java.util.Objects;

import callbacks.Callback;
import app.connection.ServerConfig;
import bolts.Continuation;
import bolts.Task;
import app.theme.SdkUtils;

public final class ServerConfigForwarder implements Continuation {
    public final Callback listener;

    public ServerConfigForwarder(Callback listener) {
        this.listener = listener;
    }

    @Override
    public final Object then(Task task) {
        Callback listener = this.listener;
        if (task.isFaulted()) {
            listener.onError(SdkUtils.unwrap(task.getError()));
        } else {
            ServerConfig result = (ServerConfig) task.getResult();
            // A successful task with a null result throws NullPointerException here instead of
            // calling onSuccess. This includes a cancelled task, which is not faulted and has no
            // result.
            Objects.requireNonNull(result, (String) null);
            listener.onSuccess(result);
        }
        return null;
    }
}
