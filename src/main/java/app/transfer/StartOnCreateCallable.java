/*
 * Logs an always-on start from the service's creation path and returns the credentials that the
 * core holds at call time.
 */
package app.transfer;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

import java.util.concurrent.Callable;

public final class StartOnCreateCallable implements Callable {
    public final VpnControlServiceImpl owner;

    public StartOnCreateCallable(VpnControlServiceImpl owner) {
        this.owner = owner;
    }

    @Override
    public Object call() {
        AFVpnService service = owner.service;
        service.log.log(null, "Start on VPN always on onCreate");
        return service.core.credentials;
    }
}
