package app.bootstrap;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.SessionConfig;

import app.transfer.VpnConnectionInfo;
import app.transfer.ConnectionState;
import app.user.Credentials;

/**
 * The current session as the SDK reads it: what it was started with, its credentials, its state
 * and its connection info.
 */
public class SessionInfo {
    public final SessionConfig sessionConfig;
    public final String identifier;
    public final ClientInfo clientInfo;
    public final String carrierId;
    public final String transport;
    public final Credentials credentials;
    public final ConnectionState state;
    public final VpnConnectionInfo connectionInfo;

    /**
     * Copies the holder's fields once, so later changes to the holder do not reach this object,
     * though the objects they point to are shared.
     */
    public SessionInfo(SessionInfoHolder holder) {
        this.sessionConfig = holder.sessionConfig;
        this.identifier = holder.identifier;
        this.clientInfo = holder.clientInfo;
        this.carrierId = holder.carrierId;
        this.transport = holder.transport;
        this.credentials = holder.credentials;
        this.state = holder.state;
        this.connectionInfo = holder.connectionInfo;
    }

    /**
     * Filled step by step while the session info is read.
     */
    public static class SessionInfoHolder {
        /**
         * Fields left unset stay null; the empty-session read sets only sessionConfig, identifier,
         * transport and credentials.
         */
        public SessionConfig sessionConfig;
        public String identifier;
        public ClientInfo clientInfo;
        public String carrierId;
        public String transport;
        public Credentials credentials;
        public ConnectionState state;
        public VpnConnectionInfo connectionInfo;
    }
}
