package app.transfer;

import callbacks.ResultCallback;
import errors.ApiError;

/**
 * After a failed connect: the VPN is stopped, then the caller hears the error.
 */
public final class StopOnErrorCallback implements ResultCallback {
    public final VpnCore core;
    public final ResultCallback listener;

    public StopOnErrorCallback(VpnCore core, ResultCallback listener) {
        this.core = core;
        this.listener = listener;
    }

    @Override
    public void onComplete() {
        // The VPN is stopped even after a completed connect. The stop is not waited for, so the
        // listener may hear the outcome first.
        core.stopInternal("a_error", NOOP, null, false);
        listener.onComplete();
    }

    @Override
    public void onError(ApiError error) {
        core.stopInternal("a_error", NOOP, error, false);
        listener.onError(error);
    }
}
