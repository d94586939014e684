/*
 * Callable that copies the carrier id from the client info, the country from the session, and the
 * ApiError's tracker name and reason into a string map, then sends it through the reporter as an
 * "error" report. It always returns null.
 */
package app.bootstrap;

import errors.ApiError;

import java.util.HashMap;
import java.util.concurrent.Callable;

/**
 * Sends an error report: carrier, country and the error's tracker name and reason.
 */
public final class ErrorReportTask implements Callable<Void> {
    public final SessionReporter reporter;
    public final ClientContext context;
    public final ApiError error;

    public ErrorReportTask(SessionReporter reporter, ClientContext context, ApiError error) {
        this.reporter = reporter;
        this.context = context;
        this.error = error;
    }

    @Override
    public Void call() {
        // A plain HashMap, so a null from any getter is stored as a null value.
        HashMap<String, String> fields = new HashMap<>();
        fields.put("carrier_id", context.clientInfo.getCarrierId());
        fields.put("country", context.session.getCountry());
        fields.put("error", error.toTrackerName());
        fields.put("reason", error.getGprReason());
        reporter.report("error", fields);
        return null;
    }
}
