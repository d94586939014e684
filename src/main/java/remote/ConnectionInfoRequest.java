package remote;

import app.transfer.ConnectionInfo2;
import bolts.Continuation;
import bolts.Task;

/**
 * Asks the bound VPN service for its connection info (runs once the transport is bound). The
 * service's side of the call is not written yet, so there is no info to give (null).
 */
public enum ConnectionInfoRequest implements Continuation<Void, ConnectionInfo2> {
    INSTANCE;

    @Override
    public ConnectionInfo2 then(Task<Void> task) {
        return null;
    }
}
