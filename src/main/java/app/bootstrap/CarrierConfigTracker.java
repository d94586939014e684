package app.bootstrap;

import app.logging.Logger;

import com.google.gson.Gson;

import java.util.concurrent.Executor;

/**
 * Follows the remote config updates the bus carries for a carrier: each one is noted in its log.
 */
public class CarrierConfigTracker {
    public static final Logger LOG = new Logger("CarrierConfigTracker");
    public final Gson gson;
    public final PreferenceStore prefs;
    public final String carrierId;
    public final Executor executor;

    public CarrierConfigTracker(Gson gson, PreferenceStore prefs, final String carrierId, ListenerRegistry eventBus, Executor executor) {
        this.gson = gson;
        this.prefs = prefs;
        this.carrierId = carrierId;
        this.executor = executor;
        // Registered in the constructor and never removed here. It lives as long as the bus keeps
        // it.
        eventBus.addListener(event -> {
            if (event instanceof ConfigUpdatedEvent) {
                // Only ConfigUpdatedEvent counts. The log runs on the executor, off the bus's
                // thread.
                executor.execute(() -> LOG.debug(null, "Remote config updated, carrier: %s", carrierId));
            }
        });
    }
}
