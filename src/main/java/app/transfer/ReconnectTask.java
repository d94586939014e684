package app.transfer;

import app.network.NetworkStatus;

import errors.ApiError;

/**
 * Deferred retry scheduling for a failed attempt. The tag and error are passed unchanged to
 * scheduleRetry.
 */
public final class ReconnectTask implements Runnable {
    public final Runnable action;
    public final TransportHost owner;
    public final ApiError reason;
    public final String tag;

    public ReconnectTask(TransportHost transportHost, Runnable runnable, String str, ApiError apiError) {
        this.owner = transportHost;
        this.action = runnable;
        this.tag = str;
        this.reason = apiError;
    }

    @Override
    public final void run() {
        TransportHost transportHost = this.owner;
        Runnable runnable = this.action;
        String str = this.tag;
        ApiError apiError = this.reason;
        NetworkStatus networkStatus = transportHost.networkStatus;
        // Retrying needs both network permission and an action to run. The same flag goes to
        // scheduleRetry and the completion callback.
        boolean z = networkStatus.reconnectAllowed && runnable != null;
        transportHost.scheduleRetry(str, new RetryOnCompleteCallback(transportHost, runnable, z), apiError, z);
    }
}
