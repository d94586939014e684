package app.bootstrap;

import android.os.Bundle;

import app.events.EventSource;
import app.tracking.EventTracker;

/**
 * Forwards each event under a fixed name to the session's current tracking delegate, if any.
 */
public final class TrackingEventForwarder implements EventSource.Listener {
    public final String eventName;
    public final TrackingSession session;

    public TrackingEventForwarder(TrackingSession shared, String eventName) {
        this.session = shared;
        this.eventName = eventName;
    }

    @Override
    public void onEvent(Bundle args) {
        TrackingSession shared = this.session;
        EventTracker.Delegate delegate;
        // The delegate is read under the session lock, but track runs outside it, so a delegate
        // replaced meanwhile still gets this event.
        synchronized (shared) {
            delegate = shared.trackerDelegate;
        }
        if (delegate != null) {
            TrackingSession.log.d(null, "Has delegate. Insert");
            delegate.track(this.eventName, args);
        } else {
            TrackingSession.log.d(null, "No tracking delegate. Skip");
        }
    }
}
