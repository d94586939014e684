/*
 * Removes one config callback from the owning service's callback registry when run, so the removal
 * can be posted to an executor rather than done on the caller's thread.
 */
package app.transfer;

public final class UnregisterConfigCallbackTask implements Runnable {
    public final ConfigCallback callback;
    public final VpnControlServiceImpl owner;

    public UnregisterConfigCallbackTask(VpnControlServiceImpl vpnControlServiceImpl, ConfigCallback configCallback) {
        this.owner = vpnControlServiceImpl;
        this.callback = configCallback;
    }

    @Override
    public final void run() {
        VpnControlServiceImpl vpnControlServiceImpl = this.owner;
        ConfigCallback configCallback = this.callback;
        vpnControlServiceImpl.service.callbacks.configCallbacks.unregister(configCallback);
    }
}
