package bootstrap;

import com.anchorfree.partner.api.ClientInfo;

/**
 * One VPN session start as the credentials load sees it: the caller's session config, the
 * carrier's client info, and this start's info; kept as JSON under "key:transport:factories".
 */
public class SessionConfig {
    public com.anchorfree.sdk.SessionConfig sessionConfig;
    public ClientInfo clientInfo;
    /**
     * Starts as a fresh instance, so a new SessionConfig never returns null here. JSON read into
     * the object may replace it.
     */
    public SessionInfo sessionInfo = new SessionInfo();
    public boolean reconnect;
    public boolean restart;

    public com.anchorfree.sdk.SessionConfig getSessionConfig() {
        return sessionConfig;
    }

    public ClientInfo getClientInfo() {
        return clientInfo;
    }

    public SessionInfo getSessionInfo() {
        return sessionInfo;
    }

    public boolean isReconnect() {
        return reconnect;
    }

    public boolean isRestart() {
        return restart;
    }

    /**
     * The session's id, its transport and the reason it was started for.
     */
    public static class SessionInfo {
        /**
         * The defaults are non-null, so a new instance can be read without null checks.
         */
        public String sessionId = "";
        public String transport = "";
        public String reason = "";

        public String getSessionId() {
            return sessionId;
        }

        public String getTransport() {
            return transport;
        }

        /**
         * This is the only setter. The id and transport can be changed only through the fields.
         */
        public void updateReason(String reason) {
            this.reason = reason;
        }
    }
}
