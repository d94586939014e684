package network;

import app.connection.ConnectRequest;
import app.connection.ServerConfig;

/**
 * The params of the last VPN start (stored as JSON): its config, the connect request, the reason
 * and the virtual location.
 */
public class StartParams {
    public ServerConfig config;
    public ConnectRequest request;
    public String reason;
    public String virtualLocation;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public ServerConfig config;
        public ConnectRequest request;
        public String reason;
        public String virtualLocation;

        /**
         * Copies fields as they stand; unset ones stay null, and the builder can build again.
         */
        public StartParams build() {
            StartParams params = new StartParams();
            params.config = config;
            params.request = request;
            params.reason = reason;
            params.virtualLocation = virtualLocation;
            return params;
        }
    }
}
