package app.bootstrap;

/**
 * What a session's proxy peer is asked for with, and the peer JSON the answer gave.
 */
public class ProxyPeerParams {
    public final String countryCode;
    public final String deviceId;
    public final String appVersion;
    public final String sdkVersion;
    /**
     * Not set by the constructor; peer and peerJson stay null until the answer is stored in them.
     */
    public String peer;
    public String peerJson;

    public ProxyPeerParams(String countryCode, String deviceId, String appVersion, String sdkVersion) {
        this.countryCode = countryCode;
        this.deviceId = deviceId;
        this.appVersion = appVersion;
        this.sdkVersion = sdkVersion;
    }
}
