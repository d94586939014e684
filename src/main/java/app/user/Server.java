package app.user;

/**
 * A VPN server named in the credentials.
 */
public class Server {
    /**
     * This is set only by reflection, and getIp returns null until then.
     */
    private String ip;

    public String getIp() {
        return ip;
    }
}
