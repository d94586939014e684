package app.bootstrap;

/**
 * Options of a probe run: how long one probe may take.
 */
public class ProbeOptions {
    /**
     * In seconds. It is only reported, not enforced here.
     */
    public final long timeoutSeconds;

    public ProbeOptions(long timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
    }
}
