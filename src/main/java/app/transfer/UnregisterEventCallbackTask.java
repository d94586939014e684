/*
 * Runnable that removes the given event callback from the eventCallbacks list in the bound
 * service's callback registry.
 */
package app.transfer;

public final class UnregisterEventCallbackTask implements Runnable {
	public final VpnControlServiceImpl service;
	public final EventCallback callback;

	@Override
	public final void run() {
		this.service.service.callbacks.eventCallbacks.unregister(this.callback);
	}

	public UnregisterEventCallbackTask(VpnControlServiceImpl service, EventCallback callback) {
		this.service = service;
		this.callback = callback;
	}
}
