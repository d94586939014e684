package stats;

import app.transfer.TrafficStats;

/**
 * The traffic of the current connection: bytes received and sent since it started.
 */
public class StatsCollector {
    public volatile TrafficStats stats = new TrafficStats(0, 0);

    /**
     * Replaced as a new object, so readers never see a mixed pair of values.
     */
    public void update(long received, long sent) {
        stats = new TrafficStats(sent, received);
    }

    public void reset() {
        stats = new TrafficStats(0, 0);
    }
}
