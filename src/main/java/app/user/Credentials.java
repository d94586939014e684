package app.user;

import java.util.List;

import user.CredentialEntry;

/**
 * The VPN credentials the partner backend hands out: the account, when it expires, the server
 * entries and servers to connect to.
 */
public class Credentials {
    /**
     * There are no setters or constructor arguments, so only reflection can fill these fields.
     * Until then the getters return null, or 0 for expDate.
     */
    private String username;
    private String password;
    private long expDate;
    private String serverIp;
    private List<CredentialEntry> entries;
    private List<Server> servers;

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public long getExpDate() {
        return expDate;
    }

    public String getServerIp() {
        return serverIp;
    }

    public List<CredentialEntry> getEntries() {
        return entries;
    }

    public List<Server> getServers() {
        return servers;
    }
}
