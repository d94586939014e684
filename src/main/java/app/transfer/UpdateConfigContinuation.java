package app.transfer;

import android.os.Bundle;

import java.util.Objects;

import app.connection.ConnectRequest;
import app.connection.ServerConfig;
import session.ActiveTunnel;
import session.Session;
import bolts.Continuation;
import bolts.Task;

/**
 * Applies a new server config, but only while connected. Otherwise the result is ignored.
 */
public final class UpdateConfigContinuation implements Continuation<ServerConfig, Void> {
    public final VpnCore service;
    public final String username;
    public final String password;
    public final ConnectRequest config;
    public final Bundle extras;

    public UpdateConfigContinuation(VpnCore service, String username, String password, ConnectRequest config, Bundle extras) {
        this.service = service;
        this.username = username;
        this.password = password;
        this.config = config;
        this.extras = extras;
    }

    @Override
    public Void then(Task<ServerConfig> stateFuture) {
        ConnectionState vpnState = service.stateHolder.state();
        Session session;
        service.log.log(null, "Update config in " + vpnState);
        if (vpnState == ConnectionState.CONNECTED) {
            // `config` here is the ConnectRequest field. The local `config` below shadows it with
            // the server config.
            ActiveTunnel activeTunnel = service.tunnels.create(
                    username,
                    password,
                    config,
                    extras,
                    service.stateHolder.sessionData);

            // The tunnel is activated and set on the session before the transport gets the config.
            service.tunnels.activate(activeTunnel);

            session = service.session;
            Objects.requireNonNull(session);
            session.setTunnel(activeTunnel);

            TransportBase transport = service.transport;
            Objects.requireNonNull(transport);
            // The task must hold a non-null config, or requireNonNull throws.
            ServerConfig config = stateFuture.getResult();
            Objects.requireNonNull(config);
            transport.updateConfig(config);
        } else {
            service.log.log(null, "Update config not in connected. Skip");

        }
        return null;
    }
}
