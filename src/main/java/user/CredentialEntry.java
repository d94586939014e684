package user;

/**
 * One server entry of the VPN credentials.
 */
public class CredentialEntry {
    /**
     * No setters: these stay null until something fills them.
     */
    private String id;
    private String region;
    private String serverAddress;

    public String getId() {
        return id;
    }

    public String getRegion() {
        return region;
    }

    public String getServerAddress() {
        return serverAddress;
    }
}
