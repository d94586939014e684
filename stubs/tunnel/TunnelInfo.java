// Stand-in for the device's VPN tunnel interface (what VpnService.Builder.establish gives on a phone): it only records that it was set up and closed.
package tunnel;

public class TunnelInfo {
    public volatile boolean closed;

    public void close() {
        closed = true;
    }
}
