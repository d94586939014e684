package app.bootstrap;

/**
 * When the probes run after a state change (delay) and how long each may take, in seconds.
 */
public class TimeoutConfig {
    /**
     * Both in seconds. For example, 2 and 10 mean the probes start 2 s after a change and each may
     * take up to 10 s.
     */
    public final long delaySeconds;
    public final long timeoutSeconds;

    public TimeoutConfig(long delaySeconds, long timeoutSeconds) {
        this.delaySeconds = delaySeconds;
        this.timeoutSeconds = timeoutSeconds;
    }
}
