package control;

import bolts.CancellationTokenSource;

import app.transfer.ConnectionParams;
import stats.StatsCollector;
import tunnel.VpnStopper;

/**
 * What a connection runs with: the cancellation of its in-flight work, the device's stopper for
 * its tunnel, and its parameters and traffic counters.
 */
public class Connector {
    /**
     * The field is volatile and not final, so a fresh source can replace a cancelled one and other
     * threads see the replacement.
     */
    public volatile CancellationTokenSource cancellation = new CancellationTokenSource();
    public final VpnStopper stopper;
    public final Components components = new Components();

    public Connector(VpnStopper stopper) {
        this.stopper = stopper;
    }

    public static class Components {
        public final ConnectionParams params = new ConnectionParams();
        public final StatsCollector stats = new StatsCollector();
    }
}
