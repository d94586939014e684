/*
 * Callable that asks the VPN service to protect the socket behind a file descriptor, closes that
 * descriptor and returns whether protect succeeded.
 */
package app.transfer;

import android.os.ParcelFileDescriptor;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class ProtectSocketTask implements Callable {
	public final VpnControlServiceImpl binder;
	public final ParcelFileDescriptor descriptor;

	@Override
	public final Object call() throws IOException {
		AFVpnService vpnService = binder.service;
		boolean protect = vpnService.protect(descriptor.getFd());
		// The close comes after protect because protect needs the descriptor's fd number while it
		// is still open.
		descriptor.close();
		return protect;
	}

	public ProtectSocketTask(VpnControlServiceImpl binder, ParcelFileDescriptor descriptor) {
		this.binder = binder;
		this.descriptor = descriptor;
	}
}
