package app.transfer;

import app.logging.Logger;

import callbacks.ResultCallback;

import errors.ApiError;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Collects errors with their listeners and keeps pushing one scheduled dispatch back by the retry
 * delay on each report, so closely spaced reports share a single dispatch run.
 */
public class TransportErrorHandler {
    public static final Logger log = new Logger("TransportErrorHandler");
    public final List<ApiError> pendingErrors;
    public final List<ResultCallback> errorListeners;
    public final ScheduledExecutorService scheduler;
    public ScheduledFuture retryTask;
    public final List<ErrorSelector> errorSelectors;

    public static int retryDelayMs = 2000;

    public TransportErrorHandler() {
        // One scheduler thread, so scheduled dispatches never run at the same time as each other.
        scheduler = Executors.newSingleThreadScheduledExecutor();
        // Copy-on-write lists let the scheduler thread read while callers add under the method
        // lock.
        errorSelectors = new CopyOnWriteArrayList<>();
        pendingErrors = new CopyOnWriteArrayList<>();
        errorListeners = new CopyOnWriteArrayList<>();
    }

    public synchronized void processError(ApiError error, ResultCallback listener) {
        if (error != null) {
            log.debug(error, "processError: gprReason: %s", error.getGprReason());
        }
        // Cancelling without interrupt stops a dispatch not yet started, while one already running
        // finishes. Example: reports at 0 ms and 1500 ms with the 2000 ms delay give one dispatch
        // near 3500 ms.
        if (retryTask != null) {
            retryTask.cancel(false);
        }
        // Rescheduling happens even for a null error, which only postpones the pending dispatch.
        retryTask = scheduler.schedule(new ErrorDispatchRunnable(this), retryDelayMs, TimeUnit.MILLISECONDS);
        if (error != null) {
            if (listener != null) {
                errorListeners.add(listener);
            }
            pendingErrors.add(error);
        }
    }

    public interface ErrorSelector {

        ApiError selectError(List<ApiError> errors);
    }
}
