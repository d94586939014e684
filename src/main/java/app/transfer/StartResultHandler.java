/*
 * Continuation that reports a task's outcome to a result callback: a faulted task becomes
 * onFailure with its error cast to ApiError, and any other task, cancelled ones included, calls
 * onSuccess.
 */
package app.transfer;

import errors.ApiError;
import bolts.Continuation;
import bolts.Task;

public final class StartResultHandler implements Continuation {
	public final ResultCallback callback;

	@Override
	public final Object then(Task task) {
		boolean faulted = task.isFaulted();
		if (faulted) {
			ErrorResult result = new ErrorResult(ApiError.cast(task.getError()));
			callback.onFailure(result);
		} else {
			callback.onSuccess();
		}

		return null;
	}

	public StartResultHandler(ResultCallback callback) {
		this.callback = callback;
	}
}
