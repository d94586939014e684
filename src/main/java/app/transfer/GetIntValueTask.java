package app.transfer;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class GetIntValueTask implements Callable {
	public final VpnControlServiceImpl service;
	public final String name;

	@Override
	public final Object call() {
		VpnControlServiceImpl service = this.service;
		String name = this.name;
		AFVpnService core = service.service;
		TransportBase transport = core.transport;
		// Fails with NullPointerException when no transport is present. Otherwise the value comes
		// from the transport, whose default getIntValue throws.
		Objects.requireNonNull((Object) transport, (String) null);
		return transport.getIntValue(name);
	}

	public GetIntValueTask(VpnControlServiceImpl service, String name) {
		this.service = service;
		this.name = name;
	}
}
