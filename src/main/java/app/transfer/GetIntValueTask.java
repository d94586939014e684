/*
 * Callable that reads a named integer from the service's current transport. A null transport makes
 * requireNonNull throw, and TransportBase's default getIntValue throws
 * UnsupportedOperationException unless a subclass overrides it.
 */
package app.transfer;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class GetIntValueTask implements Callable {
	public final VpnControlServiceImpl binder;
	public final String name;

	@Override
	public final Object call() {
		AFVpnService vpnService = binder.service;
		TransportBase transport = vpnService.transport;
		Objects.requireNonNull(transport);
		return transport.getIntValue(name);
	}

	public GetIntValueTask(VpnControlServiceImpl binder, String name) {
		this.binder = binder;
		this.name = name;
	}
}
