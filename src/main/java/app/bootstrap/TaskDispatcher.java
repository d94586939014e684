package app.bootstrap;

import errors.ApiError;
import bolts.Continuation;
import bolts.Task;

import java.util.concurrent.Executor;

/**
 * Sends an error report only when the previous task produced Boolean.TRUE; any other result,
 * including null or false, sends nothing.
 */
public final class TaskDispatcher implements Continuation<Boolean, Void> {

    public final TrackingSession serviceState;
    public final ClientContext requestSource;
    public final ServiceHolder reportSource;

    public TaskDispatcher(TrackingSession serviceState, ClientContext requestSource, ServiceHolder reportSource) {
        this.serviceState = serviceState;
        this.requestSource = requestSource;
        this.reportSource = reportSource;
    }

    @Override
    public Void then(Task task) {
        TrackingSession s = serviceState;
        ClientContext ctx = requestSource;
        ServiceHolder holder = reportSource;
        // Identity comparison with Boolean.TRUE holds for boxed values from Boolean.valueOf, but
        // not for a Boolean built with new.
        if (task.getResult() == Boolean.TRUE) {
            SessionReporter reporter = s.state;
            ApiError error = holder.service.error;
            Executor executor = s.executor;
            Task.call(new ErrorReportTask(reporter, ctx, error), executor);
        }
        return null;
    }
}
