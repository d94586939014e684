/*
 * Runnable that passes a key, a value and a bundle to the service's sendMessage together with the
 * result callback. Any Throwable thrown by that call is logged, cast to ApiError and delivered to
 * callback.onFailure as an ErrorResult.
 */
package app.transfer;

import android.os.Bundle;

import java.util.Objects;

import errors.ApiError;

public final class RemoteCallTask implements Runnable {
	public final VpnControlServiceImpl binder;
	public final String key;
	public final String value;
	public final Bundle bundle;
	public final ResultCallback callback;

	@Override
	public final void run() {
		// This check sits outside the try, so a null binder throws rather than reaching the
		// callback.
		Objects.requireNonNull(binder);

		try {
			binder.service.sendMessage(key, value, bundle, callback);
		} catch (Throwable error) {
			binder.log.error(error, "");
			ErrorResult result = new ErrorResult(ApiError.cast(error));
			callback.onFailure(result);
		}
	}

	public RemoteCallTask(VpnControlServiceImpl binder, String key, String value, Bundle bundle, ResultCallback callback) {
		this.binder = binder;
		this.key = key;
		this.value = value;
		this.bundle = bundle;
		this.callback = callback;
	}
}
