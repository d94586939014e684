package app.analytics;

import android.os.Bundle;

import app.bootstrap.SessionReporter;
import app.events.EventSource;

import java.util.HashMap;

/**
 * Tracks an event: reports it to the backend with its string parameters and tells the listener.
 */
public class AnalyticsTracker {
    public final SessionReporter reporter;

    public AnalyticsTracker(SessionReporter reporter) {
        this.reporter = reporter;
    }

    public void trackEvent(String event, Bundle params, String tracker, EventSource.Listener listener) {
        HashMap<String, String> fields = new HashMap<>();
        // A non-string value gives null from getString.
        for (String key : params.keySet()) {
            fields.put(key, params.getString(key));
        }
        // Put after the params, so these two keys override params of the same name.
        fields.put("event", event);
        fields.put("tracker", tracker);
        reporter.report("event", fields);
        listener.onEvent(params);
    }
}
