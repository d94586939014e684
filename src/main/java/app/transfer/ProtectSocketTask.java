package app.transfer;

import android.os.ParcelFileDescriptor;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class ProtectSocketTask implements Callable {
	public final VpnControlServiceImpl service;
	public final ParcelFileDescriptor descriptor;

	@Override
	public final Object call() throws IOException {
		VpnControlServiceImpl service = this.service;
		ParcelFileDescriptor descriptor = this.descriptor;
		AFVpnService core = service.service;
		boolean protect = core.protect(descriptor.getFd());
		// The descriptor is closed after protect returns, whatever it returned. Callers must not
		// use it afterwards.
		descriptor.close();
		return protect;
	}

	public ProtectSocketTask(VpnControlServiceImpl service, ParcelFileDescriptor descriptor) {
		this.service = service;
		this.descriptor = descriptor;
	}
}
