/*
 * Final step of the stop sequence. It logs any fault of its input, puts the controller into its
 * end state, clears controller.stopTask and returns moveToPause as the task result. It reads
 * isFaulted itself instead of assuming that the earlier steps succeeded.
 */
package app.transfer;

import java.util.Objects;

import service.StateHolder;
import state.TokenSource;
import bolts.Continuation;
import bolts.Task;

public final class StopSequenceFinisher implements Continuation {
	public final VpnCore controller;
	public final boolean moveToPause;

	@Override
	public final Object then(Task task) {
		Objects.requireNonNull(controller);
		if (task.isFaulted()) {
			controller.log.error(null, "Stop error: %s message: %s cancelled: %s", task.getError(), task.getError().getMessage(), task.isCancelled());
		}

		controller.log.info(null, "Event connection end details sent, notify callbacks; moveToPause: %s", moveToPause);
		ConnectionState nextState;
		// A full stop resets the token source and ends in IDLE.
		if (!moveToPause) {
			TokenSource tokenSource = controller.tokenSource;
			Objects.requireNonNull(tokenSource);
			tokenSource.reset();
			nextState = ConnectionState.IDLE;
		} else {
			StateHolder holder = controller.state;
			ConnectionState disconnecting = ConnectionState.DISCONNECTING;
			// DISCONNECTING is written straight into the holder under its lock, without going
			// through setState, so the setState(PAUSED) call below starts from DISCONNECTING.
			synchronized(holder) {
				holder.state = disconnecting;
			}

			nextState = ConnectionState.PAUSED;
		}

		controller.setState(nextState, false);
		// Cleared only after the end state has been set.
		controller.stopTask = null;
		controller.log.info(null, "Finish stop VPN commands sequence with moveToPause: %s", moveToPause);
		return moveToPause;
	}

	public StopSequenceFinisher(VpnCore controller, boolean moveToPause) {
		this.controller = controller;
		this.moveToPause = moveToPause;
	}
}
