// Stand-in for setting up the device's VPN tunnel interface (VpnService.Builder on a phone); here the tunnel is a TunnelInfo with no device behind it.
package tunnel;

import android.net.VpnService;

public class TunnelSetup {
    public final VpnService service;

    public TunnelSetup(VpnService service) {
        this.service = service;
    }

    public TunnelInfo run() {
        return new TunnelInfo();
    }
}
