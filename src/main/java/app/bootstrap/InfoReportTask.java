/*
 * Callable that puts the carrier id, the given country, the transport name and the user id into a
 * string map and sends it through the reporter as an "info" report. It always returns null.
 */
package app.bootstrap;

import app.transfer.TransferSettings;
import app.user.UserProfile;

import com.anchorfree.partner.api.ClientInfo;

import java.util.HashMap;
import java.util.concurrent.Callable;

/**
 * Sends an info report: carrier, country, transport and user.
 */
public final class InfoReportTask implements Callable<Void> {
    public final SessionReporter reporter;
    public final UserProfile user;
    public final String country;
    public final TransferSettings transfer;
    public final ClientInfo clientInfo;

    public InfoReportTask(SessionReporter reporter, UserProfile user, String country, TransferSettings transfer, ClientInfo clientInfo) {
        this.reporter = reporter;
        this.user = user;
        this.country = country;
        this.transfer = transfer;
        this.clientInfo = clientInfo;
    }

    @Override
    public Void call() {
        // The country comes from the constructor, not from the client info, so callers decide
        // which country is reported.
        HashMap<String, String> fields = new HashMap<>();
        fields.put("carrier_id", clientInfo.getCarrierId());
        fields.put("country", country);
        fields.put("transport", transfer.transport);
        fields.put("user", user.userId);
        // Runs on whatever thread calls call(); nothing here is asynchronous.
        reporter.report("info", fields);
        return null;
    }
}
