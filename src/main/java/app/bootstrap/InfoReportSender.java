/*
 * When the previous task yields true, this continuation gathers the country, transfer settings,
 * user and client info from the client context. It then schedules an info report on the tracking
 * session's executor. Any other result, null or false included, schedules nothing. It always
 * returns null and does not wait for the report.
 */
package app.bootstrap;

import bolts.Continuation;
import bolts.Task;
import app.transfer.TransferSettings;
import app.user.UserProfile;
import com.anchorfree.partner.api.ClientInfo;

import java.util.concurrent.Executor;

public final class InfoReportSender implements Continuation<Boolean, Void> {

    public final TrackingSession session;
    public final ClientContext context;

    public InfoReportSender(TrackingSession session, ClientContext context) {
        this.session = session;
        this.context = context;
    }

    @Override
    public Void then(Task task) {
        TrackingSession ts = session;
        ClientContext ctx = context;
        // Compared by reference to Boolean.TRUE, so only the canonical boxed true triggers a
        // report.
        if (task.getResult() == Boolean.TRUE) {
            SessionReporter reporter = ts.reporter;
            // The country is read from the session on the calling thread, before the report task
            // is scheduled.
            String country = ctx.session.getCountry();
            TransferSettings transfer = ctx.transfer;
            UserProfile user = ctx.user;
            ClientInfo clientInfo = ctx.clientInfo;
            Executor executor = ts.executor;
            Task.call(new InfoReportTask(reporter, user, country, transfer, clientInfo), executor);
        }
        return null;
    }
}
