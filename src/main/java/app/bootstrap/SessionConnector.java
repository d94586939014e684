package app.bootstrap;

import com.anchorfree.sdk.SessionConfig;

import java.util.Objects;

import bolts.Continuation;
import bolts.Task;
import app.connection.Transport;

public final class SessionConnector implements Continuation {
    public final ConnectController connector;

    public SessionConnector(ConnectController connectController) {
        this.connector = connectController;
    }

    /**
     * Reads the transport's state first, then passes that result and this session config to
     * ConnectContinuation, which runs on the immediate executor.
     */
    @Override
    public final Object then(Task task) {
        ConnectController connectController = this.connector;
        Objects.requireNonNull(connectController);
        SessionConfig sessionConfig = (SessionConfig) task.getResult();
        Transport transport = connectController.client.transport;
        Objects.requireNonNull(transport);
        return Task.call(new ReadStateCallable(transport)).continueWith(new ConnectContinuation(connectController, sessionConfig), DirectExecutor.INSTANCE, null);
    }
}
