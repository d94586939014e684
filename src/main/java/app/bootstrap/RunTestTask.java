/*
 * Builds one connection test's result from its request task, recording timing, attempt number,
 * error name and HTTP code.
 */
package app.bootstrap;

import app.transfer.VpnConnectionInfo;

import bolts.Continuation;
import bolts.Task;

import errors.ApiError;

/**
 * Turns a finished test request into the test's result: passed when it answered below 400.
 */
public final class RunTestTask implements Continuation<Void, TestResult> {
    public final VpnConnectionInfo state;
    public final int attempt;
    public final Task request;
    public final long startTime;

    public RunTestTask(VpnConnectionInfo state, int attempt, Task request, long startTime) {
        this.state = state;
        this.attempt = attempt;
        this.request = request;
        this.startTime = startTime;
    }

    @Override
    public TestResult then(Task<Void> task) {
        // Measured when this continuation runs, so the elapsed time includes any wait after the
        // request finished.
        long elapsed = System.currentTimeMillis() - startTime;
        if (request.isFaulted()) {
            // A faulted request never passes; it carries the error's tracker name and no HTTP
            // code.
            return new TestResult(false, elapsed, attempt, startTime, ApiError.cast(request.getError()).toTrackerName(), null);
        }
        // A result that is not an Integer leaves code null, so the test fails with no code.
        Integer code = request.getResult() instanceof Integer ? (Integer) request.getResult() : null;
        ConnectionLog.LOG.log(null, "Test for state: %s attempt: %d code: %s", state.status, attempt, code);
        // For example, 204 passes and 404 fails; the null check comes first, so code is unboxed
        // only when present.
        return new TestResult(code != null && code < 400, elapsed, attempt, startTime, null, code);
    }
}
