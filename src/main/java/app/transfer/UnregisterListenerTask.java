package app.transfer;

/**
 * Carries a status callback so unregistering it can be posted to another executor.
 */
public final class UnregisterListenerTask implements Runnable {
    public final StatusCallback listener;
    public final VpnControlServiceImpl owner;

    public UnregisterListenerTask(VpnControlServiceImpl vpnControlServiceImpl, StatusCallback statusCallback) {
        this.owner = vpnControlServiceImpl;
        this.listener = statusCallback;
    }

    @Override
    public final void run() {
        VpnControlServiceImpl vpnControlServiceImpl = this.owner;
        StatusCallback statusCallback = this.listener;
        vpnControlServiceImpl.service.callbacks.statusCallbacks.unregister(statusCallback);
    }
}
