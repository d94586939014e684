package model;

/**
 * VPN protocol of a credentials request; value is its name in the request and in the store.
 */
public enum VpnProtocol {
    HYDRA_TCP("hydra-tcp"),
    OPENVPN_AUTO("openvpn"),
    OPENVPN_TCP("openvpn-tcp"),
    OPENVPN_UDP("openvpn-udp");

    /**
     * The stored form is value, so keep values unchanged even if constants are renamed.
     */
    public final String value;

    VpnProtocol(String value) {
        this.value = value;
    }
}
