/*
 * Continuation that disconnects the controller's current transport and yields an already-completed
 * task holding the pauseAfter flag, which a following link can read.
 */
package app.transfer;

import java.util.Objects;

import bolts.Continuation;
import bolts.Task;

public final class ResumeTask implements Continuation {
	public final VpnCore controller;
	public final boolean pauseAfter;

	@Override
	public final Object then(Task task) {
		TransportBase transport = controller.transport;
		// A null transport throws here, which faults the returned task.
		Objects.requireNonNull(transport);
		transport.disconnect();
		return Task.forResult(pauseAfter);
	}

	public ResumeTask(VpnCore controller, boolean pauseAfter) {
		this.controller = controller;
		this.pauseAfter = pauseAfter;
	}
}
