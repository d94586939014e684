/*
 * Continues a connection once credentials are available. The previous task's result is treated as
 * the server config and the token is checked. The connect callable then runs on the core's
 * executor, and its outcome goes to the result continuation with the same config and token.
 */
package app.transfer;

import app.bootstrap.DirectExecutor;

import java.util.Objects;

import errors.ApiError;
import app.connection.ServerConfig;
import bolts.CancellationToken;
import bolts.Continuation;
import bolts.Task;

public final class VpnConnectContinuation implements Continuation<Void, Task<Void>> {
    public final VpnCore service;
    public final CancellationToken token;

    public VpnConnectContinuation(VpnCore service, CancellationToken token) {
        this.service = service;
        this.token = token;
    }

    @Override
    public Task<Void> then(Task<Void> task) {
        VpnCore core = service;
        CancellationToken token = this.token;

        Objects.requireNonNull(core);
        Object result = task.getResult();
        Objects.requireNonNull(result, "task must have not null result");
        ServerConfig config = (ServerConfig) result;
        // Checking the token here stops a cancelled attempt before any connect work is scheduled
        // and reports it as a connect-cancelled error.
        if (token.isCancellationRequested()) {
            return Task.forError(ApiError.vpnConnectCanceled());
        }

        return Task.call(new ConnectTaskCallable(core, config), core.executor).continueWithTask(new ConnectResultContinuation(core, config, token), DirectExecutor.INSTANCE, null);
    }
}
