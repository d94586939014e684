/*
 * Applies a new server config only while connected. It builds a tunnel from the stored
 * credentials, request and extras plus the state's session data, activates it, attaches it to the
 * session and pushes the task's config to the transport. In any other state it only logs, so an
 * update that arrives during connect or stop is dropped.
 */
package app.transfer;

import android.os.Bundle;

import java.util.Objects;

import app.connection.ConnectRequest;
import app.connection.ServerConfig;
import session.ActiveTunnel;
import session.Session;
import bolts.Continuation;
import bolts.Task;

public final class UpdateConfigContinuation implements Continuation<ServerConfig, Void> {
    public final VpnCore core;
    public final String username;
    public final String password;
    public final ConnectRequest config;
    public final Bundle extras;

    public UpdateConfigContinuation(VpnCore core, String username, String password, ConnectRequest config, Bundle extras) {
        this.core = core;
        this.username = username;
        this.password = password;
        this.config = config;
        this.extras = extras;
    }

    @Override
    public Void then(Task<ServerConfig> task) {
        ConnectionState vpnState = core.state.current();
        Session session;
        core.log.log(null, "Update config in " + vpnState);
        if (vpnState == ConnectionState.CONNECTED) {
            ActiveTunnel activeTunnel = core.tunnels.create(
                    username,
                    password,
                    config,
                    extras,
                    core.state.sessionData);

            core.tunnels.activate(activeTunnel);

            session = core.session;
            Objects.requireNonNull(session);
            session.setTunnel(activeTunnel);

            TransportBase transport = core.transport;
            Objects.requireNonNull(transport);
            // This local config shadows the request field and holds the task's server config. A
            // null result throws only after the tunnel has been activated and attached.
            ServerConfig config = task.getResult();
            Objects.requireNonNull(config);
            transport.updateConfig(config);
        } else {
            core.log.log(null, "Update config not in connected. Skip");

        }
        return null;
    }
}
