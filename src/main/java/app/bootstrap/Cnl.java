package app.bootstrap;

/**
 * One entry of a CNL list (stored as JSON, one list per transport key): a Wi-Fi network, by name.
 */
public class Cnl {
    /**
     * The network name is the only field kept per entry.
     */
    public String ssid;
}
