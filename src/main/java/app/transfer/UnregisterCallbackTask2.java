package app.transfer;

/**
 * Removes the callback from eventCallbacks when run; nothing changes until the task executes.
 */
public final class UnregisterCallbackTask2 implements Runnable {
	public final VpnControlServiceImpl service;
	public final EventCallback callback;

	@Override
	public final void run() {
		this.service.service.s.eventCallbacks.unregister(this.callback);
	}

	public UnregisterCallbackTask2(VpnControlServiceImpl service, EventCallback callback) {
		this.service = service;
		this.callback = callback;
	}
}
