package app.transfer;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

import callbacks.ResultCallback;

/**
 * A client's stop: the session is no longer wanted, and the task ends when the VPN is idle.
 */
public final class StopVpnTask implements Runnable {
    public final AFVpnService service;

    public StopVpnTask(AFVpnService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.session.markStopped(true);
        try {
            // Waiting here keeps the single-thread executor busy until the stop is over, so
            // stopVpn returns only then.
            service.core.stopInternal("stopVpn", ResultCallback.NOOP, null, false).waitForCompletion();
        } catch (InterruptedException e) {
            // The interrupt flag is set again so the executor's thread still sees it.
            Thread.currentThread().interrupt();
        }
    }
}
