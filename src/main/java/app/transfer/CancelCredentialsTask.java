/*
 * Runnable registered on a cancellation token by ConnectSequence; when run, it uses the holder's
 * context to make the credentials content provider's "cancel_credentials" call with an empty
 * bundle.
 */
package app.transfer;

import android.os.Bundle;

import com.anchorfree.vpnsdk.vpnservice.credentials.CredentialsContentProvider;

import service.CredentialsHolder;

public final class CancelCredentialsTask implements Runnable {
	public final CredentialsHolder holder;

	@Override
	public final void run() {
		holder.context.getContentResolver().call(CredentialsContentProvider.getUri(holder.context), "cancel_credentials", null, Bundle.EMPTY);
	}

	public CancelCredentialsTask(CredentialsHolder holder) {
		this.holder = holder;
	}
}
