// Stand-in for closing the device's VPN tunnel interface.
package tunnel;

import java.util.concurrent.Callable;

import app.transfer.ConnectionParams;

public class StopTask implements Callable<Void> {
    public final VpnStopper stopper;
    public final TunnelInfo info;
    public final ConnectionParams params;
    public final Exception error;
    public final String reason;

    public StopTask(VpnStopper stopper, TunnelInfo info, ConnectionParams params, Exception error, String reason) {
        this.stopper = stopper;
        this.info = info;
        this.params = params;
        this.error = error;
        this.reason = reason;
    }

    @Override
    public Void call() {
        info.close();
        return null;
    }
}
