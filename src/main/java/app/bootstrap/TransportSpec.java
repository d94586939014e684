package app.bootstrap;

/**
 * Options of a probe run: how long one probe may take.
 */
public class TransportSpec {
    public final long timeoutSeconds;

    public TransportSpec(long timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
    }
}
