/*
 * Forwards each event and its bundle to the session's tracking delegate under a fixed event name.
 * When no delegate is set, it logs and drops the event.
 */
package app.bootstrap;

import android.os.Bundle;

import app.events.EventSource;
import app.tracking.EventTracker;

public final class TrackingEventForwarder implements EventSource.Listener {
    public final String eventName;
    public final TrackingSession session;

    public TrackingEventForwarder(TrackingSession session, String eventName) {
        this.session = session;
        this.eventName = eventName;
    }

    @Override
    public void onEvent(Bundle args) {
        EventTracker.Delegate delegate;
        // The delegate is read under the session lock but called outside it, so a slow tracker
        // does not hold the lock.
        synchronized (session) {
            delegate = session.trackerDelegate;
        }
        if (delegate != null) {
            TrackingSession.logger.debug(null, "Has delegate. Insert");
            delegate.track(this.eventName, args);
        } else {
            TrackingSession.logger.debug(null, "No tracking delegate. Skip");
        }
    }
}
