/*
 * Continuation that logs the outcome of the stop sequence, reports it to a result callback and
 * returns moveToPause as its result.
 */
package app.transfer;

import errors.ApiError;
import bolts.Continuation;
import bolts.Task;
import util.TextBuilder;

public final class VpnStopResultHandler implements Continuation {
	public final VpnCore core;
	public final boolean moveToPause;
	public final callbacks.ResultCallback callback;

	@Override
	public final Object then(Task task) {
		// The error and the cancelled flag are logged even on success, in which case the error
		// prints as null.
		core.log.info(null,
				TextBuilder.start("Callback stop VPN commands sequence error: ").append(task.getError()).append(" cancelled: ")
				.append(task.isCancelled()).append(" moveToPause: ").append(moveToPause).toString());
		ApiError error;
		// Three outcomes: a fault gives onError with the cast error, a cancel gives onError with a
		// vpnStopCanceled error, and success gives onComplete; the fault is checked first, so the
		// callback is called exactly once.
		if (task.isFaulted()) {
			error = ApiError.cast(task.getError());
			callback.onError(error);
		} else if (!task.isCancelled()) {
			callback.onComplete();
		} else {
			error = ApiError.vpnStopCanceled();
			callback.onError(error);
		}

		return moveToPause;
	}

	public VpnStopResultHandler(VpnCore core, boolean moveToPause, callbacks.ResultCallback callback) {
		this.core = core;
		this.moveToPause = moveToPause;
		this.callback = callback;
	}
}
