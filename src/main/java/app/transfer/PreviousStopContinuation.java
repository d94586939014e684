/*
 * Decides what follows an earlier stop once that stop has finished. Only a faulted stop is passed
 * through untouched. Otherwise the current state picks one of three branches. A paused stop
 * without restart marks the session stopped and chains a new internal stop. A restart becomes a
 * stop-cancelled error. Any other case resets the session and returns the core to idle.
 */
package app.transfer;

import java.util.Objects;

import callbacks.ResultCallback;
import errors.ApiError;
import session.Session;
import bolts.Continuation;
import bolts.Task;

public final class PreviousStopContinuation implements Continuation<Void, Task<Void>> {
    public final VpnCore core;
    public final boolean restart;
    public final String tag;
    public final ResultCallback listener;
    public final Exception error;

    public PreviousStopContinuation(VpnCore core, boolean restart, String tag, ResultCallback listener, Exception error) {
        this.core = core;
        this.restart = restart;
        this.tag = tag;
        this.listener = listener;
        this.error = error;
    }

    @Override
    public Task<Void> then(Task<Void> stop) {
        Task<Void> finish = stop;
        core.log.log(null, "Previous stop complete with error: " + stop.getError());

        if (!stop.isFaulted()) {
            ConnectionState state = core.state.current();
            core.log.log(null, "Previous stop completed in state " + state);
            if (state == ConnectionState.PAUSED && !restart) {
                Session session = core.session;
                Objects.requireNonNull(session);
                session.markStopped(true);
                // The pending stop is cleared on both non-restart branches; the restart branch
                // leaves it set.
                core.pendingStop = null;
                finish = core.stopInternal(tag, listener, error, false);
            } else if (restart) {
                finish = Task.forError(ApiError.vpnStopCanceled());
            } else {
                core.pendingStop = null;
                Session session = core.session;
                Objects.requireNonNull(session);
                session.reset();
                core.setState(ConnectionState.IDLE, false);
            }
        }

        return finish;
    }
}
