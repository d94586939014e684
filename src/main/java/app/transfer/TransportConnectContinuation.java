/*
 * Chains a transport connect onto an earlier task: once that task finishes, whatever its outcome,
 * the core's transport provider creates a transport and the connect result continuation handles
 * what follows.
 */
package app.transfer;

import app.bootstrap.DirectExecutor;

import android.os.Bundle;

import app.connection.ConnectRequest;

import bolts.CancellationToken;
import bolts.Continuation;
import bolts.Task;

public final class TransportConnectContinuation implements Continuation {
    public final ConnectRequest request;
    public final VpnCore core;
    public final Bundle extras;
    public final String virtualLocation;
    public final String reason;
    public final CancellationToken token;

    public TransportConnectContinuation(VpnCore core, String virtualLocation, String reason, ConnectRequest request, Bundle extras, CancellationToken token) {
        this.core = core;
        this.virtualLocation = virtualLocation;
        this.reason = reason;
        this.request = request;
        this.extras = extras;
        this.token = token;
    }

    @Override
    public final Object then(Task task) {
        // DirectExecutor runs the follow-up on the thread that completes creation; the stored
        // token goes both to creation and to the result continuation.
        return core.transportProvider.createTransport(core.session, this.virtualLocation, this.reason, core.state.config, this.request, this.extras, false, this.token).continueWithTask(new ConnectResultContinuation(this.core, this.extras, this.token), DirectExecutor.INSTANCE, null);
    }
}
