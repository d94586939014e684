package remote;

import app.connection.ServerConfig;
import bolts.Continuation;
import bolts.Task;

/**
 * Asks the bound VPN service for the server config of its session (runs once the transport is
 * bound). The service's side of the call is not written yet, so there is no config to give (null).
 */
public enum CredentialsRequest implements Continuation<Void, ServerConfig> {
    INSTANCE;

    @Override
    public ServerConfig then(Task<Void> task) {
        return null;
    }
}
