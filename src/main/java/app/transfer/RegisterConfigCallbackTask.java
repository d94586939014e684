/*
 * Runnable that adds the given config callback to the configCallbacks list in the bound service's
 * callback registry, without sending any notification right away.
 */
package app.transfer;

public final class RegisterConfigCallbackTask implements Runnable {
	public final VpnControlServiceImpl service;
	public final ConfigCallback callback;

	@Override
	public final void run() {
		this.service.service.callbacks.configCallbacks.register(this.callback);
	}

	public RegisterConfigCallbackTask(VpnControlServiceImpl service, ConfigCallback callback) {
		this.service = service;
		this.callback = callback;
	}
}
