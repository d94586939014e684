/*
 * Runs after a task that decides whether tracking may go ahead, and only when that result is TRUE
 * sends one named event with its string parameters to the owner's analytics tracker. A
 * TrackingEventForwarder built for the same owner and event goes along as the tracker's callback,
 * and a debug line records the event and its parameters.
 */
package app.bootstrap;

import android.os.Bundle;

import java.util.Map;

import app.analytics.AnalyticsTracker;
import bolts.Continuation;
import bolts.Task;

public final class DefaultEventSender implements Continuation<Boolean, Void> {

    public final TrackingSession owner;
    public final String eventName;
    public final Map<String, String> params;

    public DefaultEventSender(TrackingSession owner, String eventName, Map<String, String> params) {
        this.owner = owner;
        this.eventName = eventName;
        this.params = params;
    }

    @Override public Void then(Task<Boolean> task) {
        // A false or null result sends nothing and logs nothing.
        if (task.getResult() == Boolean.TRUE) {
            AnalyticsTracker analytics = owner.analytics;
            TrackingEventForwarder forwarder = new TrackingEventForwarder(owner, eventName);
            Bundle bundle = new Bundle();
            // Each map entry is copied as a string extra into the Bundle that the tracker takes.
            for (String key : params.keySet()) {
                bundle.putString(key, params.get(key));
            }
            analytics.trackEvent(eventName, bundle, "default", forwarder);
            TrackingSession.logger.debug(null, "{[%s], [%s]}", eventName, params);
        }
        return null;
    }
}
