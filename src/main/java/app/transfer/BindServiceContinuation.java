/*
 * VpnService.prepare returns null when the permission is already granted, and the step then ends
 * at once. Otherwise the step puts a completion source in the prompt activity's static field and
 * starts that activity. It then blocks until the source completes, is cancelled through the token
 * or faults.
 */
package app.transfer;

import android.content.Intent;
import android.net.VpnService;

import com.anchorfree.vpnsdk.vpnservice.StartVPNServiceShadowActivity;

import bolts.CancellationToken;
import bolts.Continuation;
import bolts.Task;
import bolts.TaskCompletionSource;
import errors.ApiError;

/**
 * First connect step: the VPN permission. Without it the state becomes CONNECTING_PERMISSIONS and
 * the prompt activity asks the user; the step waits for the answer.
 */
public final class BindServiceContinuation implements Continuation<Object, Void> {
    public final VpnCore core;
    public final CancellationToken token;

    public BindServiceContinuation(VpnCore core, CancellationToken token) {
        this.core = core;
        this.token = token;
    }

    @Override
    public Void then(Task<Object> task) throws Exception {
        if (VpnService.prepare(core.vpnService) == null) {
            return null;
        }
        core.setState(ConnectionState.CONNECTING_PERMISSIONS, false);
        TaskCompletionSource<Void> answer = new TaskCompletionSource<>();
        // Stored before the activity starts, so the activity finds it when it runs.
        StartVPNServiceShadowActivity.pendingStart = answer;
        // Cancelling the token ends the wait even when the prompt never answers.
        token.register(answer::trySetCancelled);
        // NEW_TASK is needed because the activity is started from a service context, not from an
        // activity.
        core.vpnService.startActivity(new Intent(core.vpnService, StartVPNServiceShadowActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // Blocks this thread until the activity or the token settles the source.
        answer.getTask().waitForCompletion();
        // A cancelled source becomes ApiError.vpnConnectCanceled, and a faulted one rethrows its
        // own error.
        if (answer.getTask().isCancelled()) {
            throw ApiError.vpnConnectCanceled();
        }
        if (answer.getTask().isFaulted()) {
            throw answer.getTask().getError();
        }
        return null;
    }
}
