/*
 * Performs the stop once the current connection state is known. A cancelled or faulted state
 * lookup ends the chain with the same outcome. Otherwise cancellation fires, the state moves to
 * disconnecting or paused, and the state chooses the path. A connection still waiting for
 * permissions skips tunnel teardown and goes straight to the service-stop step. Every other case
 * reaches the resume step, which receives the paused flag.
 */
package app.transfer;

import app.bootstrap.DirectExecutor;

import java.util.Objects;
import java.util.concurrent.ScheduledExecutorService;

import control.Connector;
import service.StateHolder;
import bolts.Continuation;
import bolts.Task;
import tunnel.ErrorHandler;
import tunnel.StopTask;
import tunnel.TunnelInfo;
import tunnel.VpnStopper;

public final class StopVpnContinuation implements Continuation<ConnectionState, Task<Void>> {
    public final VpnCore core;
    public final boolean paused;
    public final Exception error;
    public final Task<TunnelInfo> tunnel;
    public final boolean hasTunnel;
    public final String reason;

    public StopVpnContinuation(VpnCore core, boolean paused, Exception error, Task<TunnelInfo> tunnel, boolean hasTunnel, String reason) {
        this.core = core;
        this.paused = paused;
        this.error = error;
        this.tunnel = tunnel;
        this.hasTunnel = hasTunnel;
        this.reason = reason;
    }

    @Override
    public Task<Void> then(Task<ConnectionState> stateFuture) {
        core.log.log(null, "stop step after getting state");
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
        Objects.requireNonNull(state);

        // Cancelling before the state changes makes in-flight connection work tied to the current
        // token see the cancellation.
        core.connector.cancellation.cancel();

        if (!paused) {
            core.setState(ConnectionState.DISCONNECTING, true);
        } else {
            StateHolder holder = core.state;
            synchronized (holder) {
                holder.state = ConnectionState.PAUSED;
            }
        }

        core.log.log(null, "Stop vpn called in service on state " + state + " exception " + error);

        // Bolts getResult returns null when the tunnel task has no result, and that sends a stop
        // with the tunnel flag set to the empty success path below.
        TunnelInfo info = tunnel.getResult();
        core.log.log(null, "stopVpnBaseOnCurrentState(" + state + ", " + reason + ", " + core.executor + ")");

        if (ConnectionState.CONNECTING_PERMISSIONS.equals(state)) {
            stage = Task.forResult((Void) null)
                    .continueWith(
                            new ServiceStopContinuation(core, paused),
                            DirectExecutor.INSTANCE,
                            null
                    );
            return stage;
        }

        Connector connector = core.connector;
        Task<Void> stop;
        // There are three cases. With the tunnel flag and info, the stop task and then the error
        // handler run on the stopper's executor. With the flag but no info, the stop succeeds at
        // once. Without the flag, the task is faulted. continueWithTask passes every case to the
        // resume step.
        if (hasTunnel) {
            if (info != null) {
                VpnStopper stopper = connector.stopper;
                ConnectionParams params = connector.components.params;
                Task<Void> stopTask = Task.call(new StopTask(stopper, info, params, error, reason), stopper.executor);
                ErrorHandler handler = new ErrorHandler(stopper, error);
                ScheduledExecutorService executor = stopper.executor;
                stop = stopTask.onSuccessTask(handler, executor, null);
            } else {
                stop = Task.forResult(null);
            }
        } else {
            stop = Task.forError(new RuntimeException());
        }

        stage = stop
                .continueWithTask(
                new ResumeTask(core, paused),
                DirectExecutor.INSTANCE,
                null
        );
        return stage;
    }

}
