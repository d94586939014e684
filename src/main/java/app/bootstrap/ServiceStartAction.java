/*
 * Treats the previous task's result as a config and submits a probe report job to the shared task
 * runner. The job is built from that config plus the results, probe settings, options and state
 * captured at construction.
 */
package app.bootstrap;

import bolts.Continuation;
import bolts.Task;

import java.util.List;

import app.concurrent.TaskRunner;
import app.settings.ConnectionSettings;
import app.transfer.ConnectionState;

public final class ServiceStartAction implements Continuation<Object, Void> {
    public final List results;
    public final ConnectionSettings probe;
    public final ProbeOptions options;
    public final ConnectionState state;

    public ServiceStartAction(List results, ConnectionSettings probe, ProbeOptions options, ConnectionState state) {
        this.results = results;
        this.probe = probe;
        this.options = options;
        this.state = state;
    }

    @Override
    public Void then(Task<Object> task) throws Exception {
        // A result of another type fails with ClassCastException, while a null result is passed to
        // the job as a null config.
        ConfigHolder.Config config = (ConfigHolder.Config) task.getResult();
        TaskRunner.INSTANCE.run(new ProbeReportJob(results, probe, options, config, state));
        return null;
    }
}
