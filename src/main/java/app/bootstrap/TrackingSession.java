/*
 * Each send first runs through gates(), a task combining the gate results into one Boolean. The
 * matching sender (event, info or error) then runs on the executor with that Boolean. setDelegate
 * skips the gates and creates the tracker delegate from its spec on the same executor.
 */
package app.bootstrap;

import android.content.Context;

import app.analytics.AnalyticsTracker;
import app.delegate.ConfigPatch;
import app.logging.Logger;
import app.tracking.Tracker;

import bolts.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Tracking of one app: events, info and error reports go to the backend once every gate lets
 * them; events also reach the tracker delegate created from its class spec.
 */
public class TrackingSession {
    public static final Logger logger = new Logger("TrackingSession");
    public final Context context;
    public final SessionReporter reporter;
    public final AnalyticsTracker analytics;
    public final Executor executor;
    public Tracker.TrackerDelegate trackerDelegate;

    public TrackingSession(Context context, SessionReporter reporter, Executor executor) {
        this.context = context;
        this.reporter = reporter;
        // The analytics tracker shares the reporter with this session.
        this.analytics = new AnalyticsTracker(reporter);
        this.executor = executor;
    }

    public Task<Void> trackEvent(String event, Map<String, String> params) {
        // continueWith runs the sender even if the gates task faulted, so the sender itself
        // handles the Boolean or the fault.
        return gates().continueWith(new DefaultEventSender(this, event, params), executor);
    }

    public Task<Void> reportInfo(ClientContext context) {
        return gates().continueWith(new InfoReportSender(this, context), executor);
    }

    public Task<Void> reportError(ClientContext context, ServiceHolder holder) {
        return gates().continueWith(new TaskDispatcher(this, context, holder), executor);
    }

    public Task<Void> setDelegate(ConfigPatch spec) {
        // Unlike the senders, this does not wait on the gates.
        return Task.forResult(spec).continueWith(new TrackerDelegateCreator(this), executor);
    }

    private Task<Boolean> gates() {
        // An already completed task, so both gates run at once.
        Task<Object> start = Task.forResult(null);
        List<Task<Object>> gates = new ArrayList<>();
        gates.add(start.continueWith(ConstantTrue.INSTANCE));
        gates.add(start.continueWith(ConstantTrue.INSTANCE));
        // whenAllResult waits for both gates, and AllTrueReducer reduces their list to the Boolean
        // the senders get.
        return Task.whenAllResult(gates).continueWith(AllTrueReducer.instance);
    }
}
