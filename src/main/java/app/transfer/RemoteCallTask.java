package app.transfer;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.Objects;

import errors.ApiError;

public final class RemoteCallTask implements Runnable {
	public final VpnControlServiceImpl service;
	public final String key;
	public final String value;
	public final Bundle bundle;
	public final ResultCallback callback;

	@Override
	public final void run() {
		VpnControlServiceImpl service = this.service;
		String key = this.key;
		String value = this.value;
		Bundle bundle = this.bundle;
		ResultCallback callback = this.callback;
		Objects.requireNonNull(service);

		// Any failure, unchecked ones included, is logged and reported to the callback rather than
		// escaping the executor thread.
		try {
			service.service.sendMessage(key, value, bundle, callback);
		} catch (Throwable error) {
			try {
				if (false) {
					throw (RemoteException) null;
				}
				service.log.error(error, "");
				ErrorResult result = new ErrorResult(ApiError.cast(error));
				callback.onFailure(result);
			} catch (RemoteException remoteError) {
				throw new RuntimeException(error);
			}
		}
	}

	public RemoteCallTask(VpnControlServiceImpl service, String key, String value, Bundle bundle, ResultCallback callback) {
		this.service = service;
		this.key = key;
		this.value = value;
		this.bundle = bundle;
		this.callback = callback;
	}
}
