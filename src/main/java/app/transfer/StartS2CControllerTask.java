/*
 * Starts the core's controller at most once, and does nothing when the core has none.
 */
package app.transfer;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

import app.messaging.S2CController;

public final class StartS2CControllerTask implements Runnable {

    public final AFVpnService service;

    public StartS2CControllerTask(AFVpnService service) {
        this.service = service;
    }

    @Override
    public void run() {
        S2CController server = service.core.server;
        // double-checked so the controller is started only once
        if (server != null && !server.started.get()) {
            synchronized (server.started) {
                if (!server.started.get()) {
                    // The flag is set before the delegate call, so a second run that enters the
                    // lock afterwards sees the controller as started. The handler is wired last.
                    server.started.set(true);
                    server.delegate.onMessage(server);
                    server.server.handler = server;
                }
            }
        }
    }

}
