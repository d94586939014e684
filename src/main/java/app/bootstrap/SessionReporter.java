/*
 * Posts report fields to the partner backend's report endpoint, with the kind naming both the call
 * and its path, and logs the outcome.
 */
package app.bootstrap;

import app.logging.Logger;
import app.network.errors.ApiException;

import callback.Callback;

import client.CallContext;

import http.HttpClient;

import model.AuthResponse;

import java.util.Map;

/**
 * Sends reports (events, info, errors, probe results) to the partner backend under
 * /report/KIND; a failed report is only logged.
 */
public class SessionReporter {
    public static final Logger LOG = new Logger("SessionReporter");
    public final HttpClient httpClient;

    public SessionReporter(HttpClient httpClient) {
        this.httpClient = httpClient;
    }

    public void report(final String kind, Map<String, String> fields) {
        // For kind "error" the request goes to "/report/error"; the same kind string also names
        // the call.
        httpClient.send(kind, "/report/" + kind, fields, new Callback<AuthResponse>() {
            @Override
            public void onSuccess(CallContext callContext, AuthResponse response) {
                LOG.debug(null, "Report %s: %s", kind, response);
            }

            @Override
            public void onError(ApiException error) {
                // A failure is only logged here and is not passed back, so callers cannot learn
                // whether a report arrived.
                LOG.error(error, "Report %s failed", kind);
            }
        });
    }
}
