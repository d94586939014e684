package remote;

import app.transfer.VpnConnectionInfo;
import bolts.Continuation;
import app.transfer.VpnControl;
import bolts.Task;

/**
 * Asks the bound VPN service for its connection info (runs once the transport is bound).
 */
public enum ConnectionInfoRequest implements Continuation<VpnControl, VpnConnectionInfo> {
    /**
     * Enum singleton: it is stateless, so one shared instance serves every bind's continuation.
     */
    INSTANCE;

    @Override
    public VpnConnectionInfo then(Task<VpnControl> task) {
        VpnControl control = task.getResult();
        return new VpnConnectionInfo(control.getState(), control.getVpnInfo());
    }
}
