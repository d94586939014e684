package app.network;

/**
 * Whether the network lets the VPN reconnect by itself after a lost connection.
 */
public class NetworkStatus {
    /**
     * Starts true; volatile so a change made on one thread is seen by others.
     */
    public volatile boolean reconnectAllowed = true;
}
