package app.transfer;

/**
 * Adds the callback to configCallbacks when run.
 */
public final class RegisterCallbackTask2 implements Runnable {
	public final VpnControlServiceImpl service;
	public final ConfigCallback callback;

	@Override
	public final void run() {
		this.service.service.s.configCallbacks.register(this.callback);
	}

	public RegisterCallbackTask2(VpnControlServiceImpl service, ConfigCallback callback) {
		this.service = service;
		this.callback = callback;
	}
}
