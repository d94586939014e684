/*
 * Starts a background chain that uploads probe results: the config holder is started, then
 * ProbeStarter runs, then ServiceStartAction receives the results, probe settings, options and
 * state. uploadResults returns at once and keeps no handle on the chain.
 */
package app.bootstrap;

import java.util.List;

import app.logging.Logger;
import app.settings.ConnectionSettings;
import bolts.Task;
import app.transfer.ConnectionState;

public class ProbeResultsUploader {
    public static final Logger logger = ProbeLogs.logger;

    public final ConfigHolder configHolder;

    public ProbeResultsUploader(ConfigHolder configHolder) {
        this.configHolder = configHolder;
    }

    public void uploadResults(final ConnectionState state,
                              final ConnectionSettings probe,
                              final ProbeOptions options,
                              final List<ProbeResult> results) {

        logger.log(null, "ProbeTestResultsUpload in state %s", state);
        // Each step runs on the Bolts background executor, and continueWith runs the next step
        // even when the one before it faulted.
        configHolder.start()
                .continueWith(
                        new ProbeStarter(configHolder),
                        Task.BACKGROUND_EXECUTOR, null)
                .continueWith(
                        new ServiceStartAction(results, probe, options, state),
                        Task.BACKGROUND_EXECUTOR, null);
    }
}
