/*
 * unregisterStateCallback submits this to the binder's single-thread executor and waits for it, so
 * the removal is ordered with the other register and unregister tasks.
 */
package app.transfer;

/**
 * Removes a traffic callback from the service's registry.
 */
public final class UnregisterStateCallbackTask implements Runnable {
    public final VpnControlServiceImpl binder;
    public final StateCallback callback;

    public UnregisterStateCallbackTask(VpnControlServiceImpl binder, StateCallback callback) {
        this.binder = binder;
        this.callback = callback;
    }

    @Override
    public void run() {
        binder.service.callbacks.stateCallbacks.unregister(callback);
    }
}
