/*
 * Returns the stats object held by the core's connector components as it is when call runs;
 * nothing is copied here.
 */
package app.transfer;

import java.util.concurrent.Callable;

/**
 * The traffic counted on the current connection.
 */
public final class TrafficStatsCallable implements Callable<TrafficStats> {
    public final VpnControlServiceImpl binder;

    public TrafficStatsCallable(VpnControlServiceImpl binder) {
        this.binder = binder;
    }

    @Override
    public TrafficStats call() {
        return binder.service.core.connector.components.stats.stats;
    }
}
