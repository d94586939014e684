/*
 * Runnable that registers a status listener with the service's callback registry and then sends it
 * the current state at once, so a new listener does not wait for the next change.
 */
package app.transfer;

import android.os.RemoteException;

import service.CallbackRegistry;

public final class RegisterAndSyncTask implements Runnable {
	public final VpnControlServiceImpl binder;
	public final StatusCallback listener;

	@Override
	public final void run() {
		CallbackRegistry hub = binder.service.callbacks;
		hub.statusCallbacks.register(listener);

		try {
			listener.onStatus(hub.stateSource.current());
		} catch (RemoteException error) {
			hub.log.error(error, "");
		}
	}

	public RegisterAndSyncTask(VpnControlServiceImpl binder, StatusCallback listener) {
		this.binder = binder;
		this.listener = listener;
	}
}
