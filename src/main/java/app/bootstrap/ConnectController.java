package app.bootstrap;

/**
 * What a backend client controls the VPN connection through: the config store, the VPN service
 * client (AccountRepository) and the name of its user ("client", "creds").
 */
public class ConnectController {
    public final ConfigStore configStore;
    public final String tag;
    public final AccountRepository client;
    public final boolean credentials;

    public ConnectController(ConfigStore configStore, String tag, AccountRepository client) {
        // Without the flag, credentials is false.
        this(configStore, tag, client, false);
    }

    public ConnectController(ConfigStore configStore, String tag, AccountRepository client, boolean credentials) {
        this.configStore = configStore;
        this.tag = tag;
        this.client = client;
        this.credentials = credentials;
    }
}
