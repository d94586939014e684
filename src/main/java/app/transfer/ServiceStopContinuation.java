package app.transfer;

import com.anchorfree.vpnsdk.vpnservice.StartVPNServiceShadowActivity;

import bolts.Continuation;
import bolts.Task;
import bolts.TaskCompletionSource;

/**
 * A stop while the permission prompt is open: the prompt's answer is no longer awaited and the
 * service leaves the foreground.
 */
public final class ServiceStopContinuation implements Continuation<Void, Void> {
    public final VpnCore core;
    public final boolean paused;

    public ServiceStopContinuation(VpnCore core, boolean paused) {
        this.core = core;
        this.paused = paused;
    }

    @Override
    public Void then(Task<Void> task) {
        TaskCompletionSource<Void> pending = StartVPNServiceShadowActivity.pendingStart;
        // This is null when no permission prompt is open.
        if (pending != null) {
            // This ends BindServiceContinuation's wait, which then throws vpnConnectCanceled.
            pending.trySetCancelled();
        }
        // true also removes the foreground notification.
        core.vpnService.stopForeground(true);
        return null;
    }
}
