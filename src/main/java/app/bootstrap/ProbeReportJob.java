/*
 * Runnable that sends one probe run as a "probe" report: the probe's name, the triggering state,
 * the timeout in seconds and the results flattened to one string.
 */
package app.bootstrap;

import app.settings.ConnectionSettings;
import app.transfer.ConnectionState;

import java.util.HashMap;
import java.util.List;

/**
 * Uploads the results of one probe run as a "probe" report.
 */
public final class ProbeReportJob implements Runnable {
    public final List results;
    public final ConnectionSettings probe;
    public final ProbeOptions options;
    public final ConfigHolder.Config config;
    public final ConnectionState state;

    public ProbeReportJob(List results, ConnectionSettings probe, ProbeOptions options, ConfigHolder.Config config, ConnectionState state) {
        this.results = results;
        this.probe = probe;
        this.options = options;
        this.config = config;
        this.state = state;
    }

    @Override
    public void run() {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("probe", probe.name);
        // String.valueOf turns a null state into "null" rather than failing.
        fields.put("state", String.valueOf(state));
        fields.put("timeout", String.valueOf(options.timeoutSeconds));
        // Uses the list's toString, so a single ProbeResult becomes "[<url> ok 200 120ms]".
        fields.put("results", String.valueOf(results));
        // The report goes to whatever reporter the config holds, so the config decides which
        // backend receives it.
        config.reporter.report("probe", fields);
    }
}
