package app.transfer;

import app.bootstrap.DirectExecutor;

import java.util.Objects;
import java.util.concurrent.ScheduledExecutorService;

import control.Connector;
import control.StateHolder;
import bolts.Continuation;
import bolts.Task;
import tunnel.ErrorHandler;
import tunnel.StopTask;
import tunnel.TunnelInfo;
import tunnel.VpnStopper;

/**
 * Stop step run once the current VPN state is known. A cancelled or failed state lookup is passed
 * on as is, so no stop work starts.
 */
public final class StopVpnContinuation implements Continuation<ConnectionState, Task<Void>> {
    public final VpnCore service;
    public final boolean paused;
    public final Exception error;
    public final Task<TunnelInfo> stopFuture;
    public final boolean hasTunnel;
    public final String reason;

    public StopVpnContinuation(VpnCore service, boolean paused, Exception error, Task<TunnelInfo> stopFuture, boolean hasTunnel, String reason) {
        this.service = service;
        this.paused = paused;
        this.error = error;
        this.stopFuture = stopFuture;
        this.hasTunnel = hasTunnel;
        this.reason = reason;
    }

    @Override
    public Task<Void> then(Task<ConnectionState> stateFuture) {
        service.log.log(null, "stop step after getting state");
        Task<Void> stage;
        if (stateFuture.isCancelled()) {
            stage = Task.cancelled();
            return stage;
        }

        if (stateFuture.isFaulted()) {
            stage = Task.forError(stateFuture.getError());
            return stage;
        }

        ConnectionState state = stateFuture.getResult();
        // Past the checks above, the state must be non-null.
        Objects.requireNonNull(state);

        // In-flight connect work is cancelled before the state changes, so it cannot move the
        // state forward again.
        service.connector.cancellation.cancel();

        if (!paused) {
            service.setState(ConnectionState.DISCONNECTING, true);
        } else {
            StateHolder holder = service.stateHolder;
            synchronized (holder) {
                holder.current = ConnectionState.PAUSED;
            }
        }

        service.log.log(null, "Stop vpn called in service on state " + state + " exception " + error);

        TunnelInfo info = stopFuture.getResult();
        service.log.log(null, "stopVpnBaseOnCurrentState(" + state + ", " + reason + ", " + service.executor + ")");

        // While still asking for permissions the stopper is skipped, and only the service stop
        // step runs.
        if (ConnectionState.CONNECTING_PERMISSIONS.equals(state)) {
            stage = Task.forResult((Void) null)
                    .continueWith(
                            new ServiceStopContinuation(service, paused),
                            DirectExecutor.INSTANCE,
                            null
                    );
            return stage;
        }

        Connector c = service.connector;
        Task<Void> stop;
        // Without a tunnel the stop fails with a plain RuntimeException. A tunnel with no info
        // counts as already stopped and succeeds.
        if (hasTunnel) {
            if (info != null) {
                VpnStopper stopper = c.stopper;
                ConnectionParams params = c.components.params;
                Task<Void> stopTask = Task.call(new StopTask(stopper, info, params, error, reason), stopper.executor);
                ErrorHandler handler = new ErrorHandler(stopper, error);
                ScheduledExecutorService executor = stopper.executor;
                // ErrorHandler runs on the stopper's executor after StopTask, with the stop's
                // error.
                stop = stopTask.onSuccessTask(handler, executor, null);
            } else {
                stop = Task.forResult(null);
            }
        } else {
            stop = Task.forError(new RuntimeException());
        }

        // ResumeTask runs after every outcome of the stop, including the failure set above.
        stage = stop
                .continueWithTask(
                new ResumeTask(service, paused),
                DirectExecutor.INSTANCE,
                null
        );
        return stage;
    }

}
