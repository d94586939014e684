package app.transfer;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

import bolts.Continuation;
import bolts.Task;
import tunnel.TunnelInfo;

/**
 * Keeps the tunnel the device set up, for the stop that tears it down.
 */
public final class BindResultContinuation implements Continuation<TunnelInfo, TunnelInfo> {
    public final AFVpnService service;

    public BindResultContinuation(AFVpnService service) {
        this.service = service;
    }

    @Override
    public TunnelInfo then(Task<TunnelInfo> task) {
        // The task is kept, not just its result. In ServiceLauncher this step runs via onSuccess,
        // so the task here finished without error.
        service.core.tunnel = task;
        return task.getResult();
    }
}
