/*
 * Holds the immutable parameters of a VPN credentials request, read through plain getters.
 */
package model;

/**
 * What VPN credentials are asked for: country, region, protocol and private group.
 */
public class LoginRequest {
    public final String country;
    public final String region;
    public final VpnProtocol protocol;
    public final String privateGroup;

    /**
     * No argument is checked, so any of the four may be null, and the getters return them as
     * given.
     */
    public LoginRequest(String country, String region, VpnProtocol protocol, String privateGroup) {
        this.country = country;
        this.region = region;
        this.protocol = protocol;
        this.privateGroup = privateGroup;
    }

    public String getCountry() {
        return country;
    }

    public String getRegion() {
        return region;
    }

    public VpnProtocol getProtocol() {
        return protocol;
    }

    public String getPrivateGroup() {
        return privateGroup;
    }
}
