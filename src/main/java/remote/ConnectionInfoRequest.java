package remote;

import app.transfer.ConnectionInfo2;
import bolts.Continuation;
import app.transfer.VpnControl;
import bolts.Task;

/**
 * Asks the bound VPN service for its connection info (runs once the transport is bound).
 */
public enum ConnectionInfoRequest implements Continuation<VpnControl, ConnectionInfo2> {
    INSTANCE;

    @Override
    public ConnectionInfo2 then(Task<VpnControl> task) {
        VpnControl control = task.getResult();
        return new ConnectionInfo2(control.getState(), control.getVpnInfo());
    }
}
