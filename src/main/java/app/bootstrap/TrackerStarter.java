/*
 * Subscribes to the event bus on construction and forwards each state change to the events
 * tracker.
 */
package app.bootstrap;

/**
 * Hands the VPN state changes the bus carries to the probes.
 */
public class TrackerStarter {
    public final EventsTracker tracker;
    public final ConnectionInfoProvider infoProvider;
    public final NetworkChecker networkChecker;

    public TrackerStarter(final EventsTracker tracker, ListenerRegistry eventBus, ConnectionInfoProvider infoProvider, NetworkChecker networkChecker) {
        this.tracker = tracker;
        this.infoProvider = infoProvider;
        this.networkChecker = networkChecker;
        // The listener is registered in the constructor; only StateChangedEvent reaches the
        // tracker, and every other event is ignored.
        eventBus.addListener(event -> {
            if (event instanceof StateChangedEvent) {
                tracker.onState(((StateChangedEvent) event).state);
            }
        });
    }
}
