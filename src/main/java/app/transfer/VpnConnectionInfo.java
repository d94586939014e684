package app.transfer;

/**
 * The VPN connection's info as the service reports it: its state and what the transport says
 * about the tunnel.
 */
public class VpnConnectionInfo {
    public final ConnectionState status;
    public final VpnInfo info;

    public VpnConnectionInfo(ConnectionState status, VpnInfo info) {
        this.status = status;
        this.info = info;
    }

    @Override
    public String toString() {
        // The text reads ConnectionInfo, not the class name. Either field may print as null.
        return "ConnectionInfo{status=" + status + ", info=" + info + '}';
    }
}
