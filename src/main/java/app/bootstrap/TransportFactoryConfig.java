package app.bootstrap;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.SessionConfig;

/**
 * What a session was started with (stored as JSON under "key:transport:factories"): its session
 * config and the carrier's client info.
 */
public class TransportFactoryConfig {
    /**
     * Both values are held as given, without checks, and the getters return these same objects.
     */
    public final SessionConfig sessionConfig;
    public final ClientInfo clientInfo;

    public TransportFactoryConfig(SessionConfig sessionConfig, ClientInfo clientInfo) {
        this.sessionConfig = sessionConfig;
        this.clientInfo = clientInfo;
    }

    public SessionConfig getSessionConfig() {
        return sessionConfig;
    }

    public ClientInfo getClientInfo() {
        return clientInfo;
    }
}
