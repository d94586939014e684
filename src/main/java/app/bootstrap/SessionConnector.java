/*
 * Continues a connect flow once the session config is ready. It takes the SessionConfig result,
 * reads the transport's current state through ReadStateCallable, and then passes the controller
 * and config to ConnectContinuation.
 */
package app.bootstrap;

import com.anchorfree.sdk.SessionConfig;

import java.util.Objects;

import bolts.Continuation;
import bolts.Task;
import app.connection.Transport;

public final class SessionConnector implements Continuation {
    public final ConnectController controller;

    public SessionConnector(ConnectController controller) {
        this.controller = controller;
    }

    @Override
    public final Object then(Task task) {
        Objects.requireNonNull(controller);
        SessionConfig sessionConfig = (SessionConfig) task.getResult();
        Transport transport = controller.client.components;
        Objects.requireNonNull(transport);
        // continueWith runs ConnectContinuation even if reading the state fails, so that
        // continuation receives the failed task.
        return Task.call(new ReadStateCallable(transport)).continueWith(new ConnectContinuation(controller, sessionConfig), DirectExecutor.INSTANCE, null);
    }
}
