package app.transfer;

import java.util.Objects;

import callbacks.ResultCallback;
import errors.ApiError;
import session.Session;
import bolts.Continuation;
import bolts.Task;

/**
 * Decides what follows a previous stop. A faulted stop is returned unchanged.
 */
public final class PreviousStopContinuation implements Continuation<Void, Task<Void>> {
    public final VpnCore service;
    public final boolean restart;
    public final String tag;
    public final ResultCallback listener;
    public final Exception error;

    public PreviousStopContinuation(VpnCore service, boolean restart, String tag, ResultCallback listener, Exception error) {
        this.service = service;
        this.restart = restart;
        this.tag = tag;
        this.listener = listener;
        this.error = error;
    }

    @Override
    public Task<Void> then(Task<Void> stop) {
        Task<Void> finish = stop;
        service.log.log(null, "Previous stop complete with error: " + stop.getError());

        if (!stop.isFaulted()) {
            ConnectionState state = service.stateHolder.state();
            service.log.log(null, "Previous stop completed in state " + state);
            // Paused without a restart: mark the session stopped, clear pendingStop and run a
            // fresh stop.
            if (state == ConnectionState.PAUSED && !restart) {
                Session session = service.session;
                Objects.requireNonNull(session);
                session.markStopped(true);
                service.pendingStop = null;
                finish = service.stopInternal(tag, listener, error, false);
            } else if (restart) {
                finish = Task.forError(ApiError.vpnStopCanceled());
            } else {
                // Plain stop: clear pendingStop, reset the session and go to IDLE.
                service.pendingStop = null;
                Session session = service.session;
                Objects.requireNonNull(session);
                session.reset();
                service.setState(ConnectionState.IDLE, false);
            }
        }

        return finish;
    }
}
