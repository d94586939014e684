/*
 * Logs errors and, on completion, runs the given action. When reconnecting, it then stops the core
 * with a reconnection-cancelled error if the session is no longer active. A null action makes
 * completion do nothing, which skips the session check too.
 */
package app.transfer;

import java.util.Objects;

import callbacks.ResultCallback;
import errors.ApiError;
import session.Session;

public class RetryOnCompleteCallback implements ResultCallback {
    public final VpnCore core;
    public final Runnable onComplete;
    public final boolean reconnect;

    public RetryOnCompleteCallback(VpnCore core, Runnable onComplete, boolean reconnect) {
        this.core = core;
        this.onComplete = onComplete;
        this.reconnect = reconnect;
    }

    @Override
    public void onError(ApiError error) {
        core.log.error(error, "");
    }

    @Override
    public void onComplete() {
        if (onComplete != null) {
            onComplete.run();
            if (reconnect) {
                Session session = core.session;
                Objects.requireNonNull(session);
                if (!session.active) {
                    core.stopInternal("a_error", NOOP, ApiError.withMessage("Reconnection cancelled"), false);
                }
            }
        }
    }
}
