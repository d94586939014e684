/*
 * Removes one status callback from the service's registry when run, so unregistering can be posted
 * to an executor.
 */
package app.transfer;

public final class UnregisterListenerTask implements Runnable {
    public final StatusCallback listener;
    public final VpnControlServiceImpl binder;

    public UnregisterListenerTask(VpnControlServiceImpl binder, StatusCallback listener) {
        this.binder = binder;
        this.listener = listener;
    }

    @Override
    public final void run() {
        binder.service.callbacks.statusCallbacks.unregister(listener);
    }
}
