package app.bootstrap;

import bolts.Task;

/**
 * The upload config of probe results; start() gives it to the upload steps.
 */
public class ConfigHolder {
    public final SessionReporter reporter;
    public Config config;

    public ConfigHolder(SessionReporter reporter) {
        this.reporter = reporter;
    }

    public Task<Object> start() {
        // Each call builds a new Config and returns an already completed task.
        return Task.forResult((Object) new Config(reporter));
    }

    /**
     * Where probe results are sent.
     */
    public static class Config {
        public final SessionReporter reporter;

        public Config(SessionReporter reporter) {
            this.reporter = reporter;
        }
    }
}
