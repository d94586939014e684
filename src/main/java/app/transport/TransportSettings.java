package app.transport;

import java.util.Map;

/**
 * A transport added to a session config: its name and parameters.
 */
public class TransportSettings {
    public final String name;
    /**
     * The map is kept as given, not copied, so later changes the caller makes show through here.
     */
    public final Map<String, Object> params;

    public TransportSettings(String name, Map<String, Object> params) {
        this.name = name;
        this.params = params;
    }

    /**
     * The bypass transport: the traffic to the hosts of the list file at {@code path} goes outside
     * the VPN.
     */
    public static class Bypass extends TransportSettings {
        public final String path;

        public Bypass(String name, Map<String, Object> params, String path) {
            super(name, params);
            // The list file path is not checked to exist.
            this.path = path;
        }
    }
}
