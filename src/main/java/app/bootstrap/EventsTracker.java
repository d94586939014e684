/*
 * Schedules network probes after each CONNECTED state. Once the delay has passed it reads the
 * stored client info list. For every client and every probe in the runner's list, it probes the
 * client's base URL and uploads the results through a reporter aimed at that same URL. The online
 * check happens only when the state arrives; the delayed work runs on the scheduler and does not
 * check again.
 */
package app.bootstrap;

import app.connection.Transport;
import app.settings.ConnectionSettings;
import app.transfer.ConnectionState;

import com.anchorfree.partner.api.ClientInfo;

import http.HttpClient;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs the network probes a while after the VPN connects (when the device has a network) against
 * each carrier's backend, and uploads their results there.
 */
public class EventsTracker {
    public final TimeoutConfig timeouts;
    public final Transport transport;
    public final ConfigStore configStore;
    public final ProbeRunner runner;
    public final ConnectionInfoProvider infoProvider;
    public final NetworkCheckHandler checkHandler;
    public final ScheduledExecutorService scheduler;

    public EventsTracker(TimeoutConfig timeouts, Transport transport, ConfigStore configStore, ProbeRunner runner,
                         ConnectionInfoProvider infoProvider, NetworkCheckHandler checkHandler, ScheduledExecutorService scheduler) {
        this.timeouts = timeouts;
        this.transport = transport;
        this.configStore = configStore;
        this.runner = runner;
        this.infoProvider = infoProvider;
        this.checkHandler = checkHandler;
        this.scheduler = scheduler;
    }

    public void onState(final ConnectionState state) {
        if (state == ConnectionState.CONNECTED && checkHandler.isOnline()) {
            // The state is captured so the upload names the state that triggered it. With
            // delaySeconds 5, probing starts five seconds after the callback.
            scheduler.schedule(() -> probe(state), timeouts.delaySeconds, TimeUnit.SECONDS);
        }
    }

    private void probe(final ConnectionState state) {
        // onSuccess skips the body when the list read faults or is cancelled, so nothing is probed
        // or uploaded then.
        configStore.getClientInfoList().onSuccess(task -> {
            for (ClientInfo client : task.getResult()) {
                for (ConnectionSettings probe : runner.probes) {
                    List<ProbeResult> results = runner.run(probe, client.getBaseUrl());
                    // Reuses the probe's OkHttp client, so uploads share its settings. A reporter
                    // is built anew for each client and probe pair.
                    SessionReporter reporter = new SessionReporter(new HttpClient(runner.httpProbe.networkClient.httpClient, client.getBaseUrl()));
                    new ProbeResultsUploader(new ConfigHolder(reporter)).uploadResults(state, probe, new ProbeOptions(timeouts.timeoutSeconds), results);
                }
            }
            // Continuation result is unused.
            return null;
        }, scheduler);
    }
}
