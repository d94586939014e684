/*
 * Runnable that calls reconnect on the service's current transport; TransportBase's default
 * reconnect throws UnsupportedOperationException, so only transports that override it can
 * reconnect.
 */
package app.transfer;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

import java.util.Objects;

public final class ServiceReconnectTask implements Runnable {
	public final AFVpnService service;

	@Override
	public final void run() {
		TransportBase transport = this.service.transport;
		Objects.requireNonNull(transport);
		transport.reconnect();
	}

	public ServiceReconnectTask(AFVpnService service) {
		this.service = service;
	}
}
