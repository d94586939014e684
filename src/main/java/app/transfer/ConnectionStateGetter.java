/*
 * Continuation that ignores its input task and yields the core's current connection state as the
 * task result.
 */
package app.transfer;

import bolts.Continuation;
import bolts.Task;

public final class ConnectionStateGetter implements Continuation {
	public final VpnCore core;

	@Override
	public final Object then(Task task) {
		return this.core.state.current();
	}

	public ConnectionStateGetter(VpnCore core) {
		this.core = core;
	}
}
