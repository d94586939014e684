package app.bootstrap;

import java.util.Map;

/**
 * The connection a session made: virtual location, transport, server host, carrier and extras.
 */
public class ConnectionParams {
    public final String country;
    public final String transport;
    public final String host;
    public final String carrierId;
    public final Map<String, String> extras;

    /**
     * The extras map is kept as given, not copied.
     */
    public ConnectionParams(String country, String transport, String host, String carrierId, Map<String, String> extras) {
        this.country = country;
        this.transport = transport;
        this.host = host;
        this.carrierId = carrierId;
        this.extras = extras;
    }
}
