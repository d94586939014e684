package app.transfer;

import android.content.Intent;
import android.os.Bundle;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

import bolts.CancellationToken;
import bolts.Task;

/**
 * Starts the service, so it keeps running when its clients unbind, and has the device set up the
 * tunnel.
 */
public final class ServiceLauncher {
    public final VpnCore core;

    public ServiceLauncher(VpnCore core) {
        this.core = core;
    }

    public Task<Void> connect(Bundle extras, CancellationToken token) {
        AFVpnService service = core.vpnService;
        // The service is started before the tunnel is set up, so it outlives its clients
        // unbinding.
        service.startService(new Intent(service, AFVpnService.class));
        // Setup runs on the background executor; a token cancelled before it starts cancels the
        // setup. makeVoid drops the tunnel info once it is stored.
        return Task.call(service.tunnelSetup::run, Task.BACKGROUND_EXECUTOR, token)
                .onSuccess(new BindResultContinuation(service)).makeVoid();
    }
}
