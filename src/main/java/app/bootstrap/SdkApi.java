package app.bootstrap;

/**
 * The SDK of one carrier: its VPN client and its partner backend.
 */
public interface SdkApi {
    VpnApi getVpnApi();

    PartnerBackend getBackend();
}
