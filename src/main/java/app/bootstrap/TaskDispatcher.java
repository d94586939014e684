/*
 * When the preceding task yields true, schedules an error report on the session executor with the
 * reporter, the client context and the error the service currently holds. Other results do
 * nothing.
 */
package app.bootstrap;

import errors.ApiError;
import bolts.Continuation;
import bolts.Task;

import java.util.concurrent.Executor;

public final class TaskDispatcher implements Continuation<Boolean, Void> {

    public final TrackingSession session;
    public final ClientContext clientContext;
    public final ServiceHolder holder;

    public TaskDispatcher(TrackingSession session, ClientContext clientContext, ServiceHolder holder) {
        this.session = session;
        this.clientContext = clientContext;
        this.holder = holder;
    }

    @Override
    public Void then(Task task) {
        if (task.getResult() == Boolean.TRUE) {
            SessionReporter reporter = session.reporter;
            // The error is read when this continuation runs, not when the report task executes.
            ApiError error = holder.service.error;
            Executor executor = session.executor;
            Task.call(new ErrorReportTask(reporter, clientContext, error), executor);
        }
        return null;
    }
}
