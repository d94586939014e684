/*
 * Asks the core to schedule a retry after an error, wrapping the given action in a completion
 * callback that knows whether reconnecting is allowed.
 */
package app.transfer;

import app.network.NetworkStatus;

import errors.ApiError;

public final class ReconnectTask implements Runnable {
    public final Runnable action;
    public final VpnCore core;
    public final ApiError error;
    public final String tag;

    public ReconnectTask(VpnCore core, Runnable action, String tag, ApiError error) {
        this.core = core;
        this.action = action;
        this.tag = tag;
        this.error = error;
    }

    @Override
    public final void run() {
        NetworkStatus networkStatus = core.networkStatus;
        // Reconnecting needs both network permission and an action to run; a null action forces
        // false even when the network allows it.
        boolean reconnect = networkStatus.reconnectAllowed && action != null;
        core.scheduleRetry(tag, new RetryOnCompleteCallback(core, action, reconnect), error, reconnect);
    }
}
