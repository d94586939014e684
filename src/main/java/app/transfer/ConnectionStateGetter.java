package app.transfer;

import bolts.Continuation;
import bolts.Task;

public final class ConnectionStateGetter implements Continuation {
	public final VpnCore service;

	/**
	 * Ignores the prior task and yields the controller's current VPN state.
	 */
	@Override
	public final Object then(Task task) {
		return this.service.state.current();
	}

	public ConnectionStateGetter(VpnCore service) {
		this.service = service;
	}
}
