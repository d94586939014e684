package app.transfer;

import bolts.Continuation;
import bolts.Task;

/**
 * Continuation that moves the controller to CONNECTING_CREDENTIALS once the task completes,
 * ignoring the task's result.
 */
public final class ConnectCredentialsHandler implements Continuation {
    public final ConnectionController client;

    @Override
    public final Object then(Task value) {
        client.updateState(ConnectionState.CONNECTING_CREDENTIALS, false);
        // Returns null because nothing chained after this step needs a value.
        return null;
    }

    public ConnectCredentialsHandler(ConnectionController client) {
        this.client = client;
    }
}
