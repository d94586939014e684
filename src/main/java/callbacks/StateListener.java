package callbacks;

import app.transfer.ConnectionState;

/**
 * Told each new state of the VPN.
 */
public interface StateListener {

    void vpnStateChanged(ConnectionState state);
}
