package app.transfer;

import android.os.RemoteException;

import service.CallbackRegistry;

public final class RegisterAndSyncTask implements Runnable {
	public final VpnControlServiceImpl service;
	public final StatusCallback listener;

	@Override
	public final void run() {
		VpnControlServiceImpl service = this.service;
		StatusCallback listener = this.listener;
		CallbackRegistry hub = service.service.callbacks;
		// Registers the listener first, then pushes the current status right away so the listener
		// starts in sync. A remote failure is only logged and leaves the listener registered.
		hub.statusCallbacks.register(listener);

		try {
			listener.onStatus(hub.stateSource.current());
		} catch (RemoteException error) {
			hub.log.error(error, "");
		}
	}

	public RegisterAndSyncTask(VpnControlServiceImpl service, StatusCallback listener) {
		this.service = service;
		this.listener = listener;
	}
}
