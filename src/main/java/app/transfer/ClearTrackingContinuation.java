/*
 * Runs after the tracking step of a connection attempt and tears the attempt down. It renews the
 * connector's cancellation source, picks an extras bundle and an error, then chains clear, finish
 * and completion tasks on the stopper. The returned task ends when the completion step ends, or it
 * carries the failure of an earlier step.
 */
package app.transfer;

import app.bootstrap.DirectExecutor;

import android.os.Bundle;

import java.util.concurrent.ScheduledExecutorService;

import control.Connector;
import errors.ApiError;
import app.connection.ServerConfig;
import stats.StatsCollector;
import bolts.CancellationToken;
import bolts.CancellationTokenSource;
import bolts.Continuation;
import bolts.Capture;
import bolts.Task;
import tunnel.ClearTask;
import tunnel.CompletionTask;
import tunnel.FinishTask;
import tunnel.VpnStopper;

public final class ClearTrackingContinuation implements Continuation<Void, Task<Void>> {
    public final VpnCore core;
    public final Bundle startExtras;
    public final String tag;
    public final Capture<ServerConfig> holder;

    public ClearTrackingContinuation(VpnCore core, Bundle startExtras, String tag, Capture<ServerConfig> holder) {
        this.core = core;
        this.startExtras = startExtras;
        this.tag = tag;
        this.holder = holder;
    }

    @Override
    public Task<Void> then(Task<Void> task) {
        ServerConfig config = holder.get();
        Connector connector = core.connector;

        // Cancelling the old source stops work tied to its token, and the new source gives the
        // teardown chain a token that is not already cancelled.
        connector.cancellation.cancel();
        connector.cancellation = new CancellationTokenSource();

        Bundle extra;
        Exception error = task.getError();
        // When a config was captured, its extras are reused and the task's error is kept.
        // Otherwise the tracking-exception handler derives the error and writes its details into a
        // fresh bundle.
        if (config != null) {
            extra = config.extras;
        } else {
            extra = new Bundle();
            error = ApiError.handleTrackingException(task.getError(), extra);
        }

        extra.putBundle("startExtras", startExtras);

        CancellationToken token = connector.cancellation.getToken();
        VpnStopper stopper = connector.stopper;
        StatsCollector stats = connector.components.stats;
        Task<Void> clear = stopper.clear(stopper.settings.target, null)
                .continueWithTask(new ClearTask(stopper), DirectExecutor.INSTANCE, null);
        FinishTask finishTask = new FinishTask(stopper, tag, stats, extra, error);
        ScheduledExecutorService executor = stopper.executor;
        // onSuccessTask skips the finish and completion steps when the step before them faults or
        // is cancelled, and passes that outcome on.
        Task<Void> finished = clear.onSuccessTask(finishTask, executor, null);
        CompletionTask completionTask = new CompletionTask(stopper, error, stats, extra, token);
        ScheduledExecutorService completionExecutor = stopper.executor;
        Task<Void> finish = finished.onSuccessTask(completionTask, completionExecutor, null);

        return finish;
    }
}
