package remote;

import app.connection.ServerConfig;
import bolts.Continuation;
import app.transfer.VpnControl;
import bolts.Task;

/**
 * Asks the bound VPN service for the server config of its session (runs once the transport is
 * bound); null while it has none.
 */
public enum CredentialsRequest implements Continuation<VpnControl, ServerConfig> {
    INSTANCE;

    @Override
    public ServerConfig then(Task<VpnControl> task) {
        // Passes the service's config through unchanged; callers must handle null while no session
        // runs.
        return task.getResult().getCurrentConfig();
    }
}
