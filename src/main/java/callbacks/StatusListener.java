package callbacks;

/**
 * Told the VPN's traffic counters as they change.
 */
public interface StatusListener {

    void onTrafficUpdate(long bytesRx, long bytesTx);
}
