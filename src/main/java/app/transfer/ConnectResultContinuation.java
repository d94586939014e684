/*
 * Decides what one step of the connect chain hands on. A cancellation is checked first and turns
 * any outcome into vpnConnectCanceled, and a faulted step passes its error on unchanged. The
 * public constructor that built it picks the step: built with the start's extras, it follows the
 * credentials step; built with a config, it follows the transport step.
 */
package app.transfer;

import android.os.Bundle;

import app.connection.ServerConfig;
import bolts.CancellationToken;
import bolts.Continuation;
import bolts.Task;
import errors.ApiError;

/**
 * Checks a connect step's outcome: a cancelled connect fails with vpnConnectCanceled, a failure
 * passes on. After the credentials step the config gets the start's extras; after the transport
 * step the VPN is connected.
 */
public final class ConnectResultContinuation implements Continuation {
    public final VpnCore core;
    public final Bundle extras;
    public final ServerConfig config;
    public final CancellationToken token;

    public ConnectResultContinuation(VpnCore core, Bundle extras, CancellationToken token) {
        this(core, extras, null, token);
    }

    public ConnectResultContinuation(VpnCore core, ServerConfig config, CancellationToken token) {
        this(core, null, config, token);
    }

    private ConnectResultContinuation(VpnCore core, Bundle extras, ServerConfig config, CancellationToken token) {
        this.core = core;
        this.extras = extras;
        this.config = config;
        this.token = token;
    }

    @Override
    public Task<ServerConfig> then(Task task) {
        if (token.isCancellationRequested()) {
            return Task.forError(ApiError.vpnConnectCanceled());
        }
        if (task.isFaulted()) {
            return Task.forError(task.getError());
        }
        // Only the extras constructor leaves config null, so this is the credentials step; a null
        // result or null extras passes the result on unmerged.
        if (config == null) {
            ServerConfig credentials = (ServerConfig) task.getResult();
            if (credentials != null && extras != null) {
                credentials.extras.putAll(extras);
            }
            return Task.forResult(credentials);
        }
        // Both assignments come before setState, so the config is in place by the time the state
        // reads CONNECTED.
        core.state.config = config;
        core.connector.components.params.config = config;
        core.setState(ConnectionState.CONNECTED, false);
        return Task.forResult(config);
    }
}
