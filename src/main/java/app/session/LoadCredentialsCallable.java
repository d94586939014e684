/*
 * Decides whether cached credentials may be reused for a login request, and either loads them or
 * wipes the cache and returns null. Reuse needs four things: the stored request key equals
 * country, region and private group joined together; the stored connection type maps back to the
 * requested protocol; the manager reports the credentials valid; and the stored version is 3.
 * StoreCredentialsFunction writes these same keys, so the two classes must agree on key names and
 * on the version value.
 */
package app.session;

import android.text.TextUtils;

import app.bootstrap.CredentialsManager;

import model.LoginRequest;
import model.VpnProtocol;

import java.util.concurrent.Callable;

public final class LoadCredentialsCallable implements Callable {
    public final PartnerApiClient client;
    public final LoginRequest loginRequest;

    public LoadCredentialsCallable(PartnerApiClient partnerApiClient, LoginRequest loginRequest) {
        this.client = partnerApiClient;
        this.loginRequest = loginRequest;
    }

    @Override
    public final Object call() {
        String country = loginRequest.getCountry();
        String region = loginRequest.getRegion();
        VpnProtocol protocol = loginRequest.getProtocol();
        String privateGroup = loginRequest.getPrivateGroup();
        CredentialsManager credentialsManager = (CredentialsManager) client.credentialsSource;
        String storedCountry = credentialsManager.store.getString(credentialsManager.keyFor("com.anchorfree.hydrasdk.credentials.REQ_COUNTRY"), "");
        // This is plain concatenation with no separator: country "de", region "" and group "g1"
        // give "deg1". A null part throws NullPointerException.
        String requestedCountry = country.concat(region).concat(privateGroup);
        // A missing version entry defaults to 3, so a cache without a version entry still passes
        // this check.
        boolean versionMatches = credentialsManager.store.getLong(credentialsManager.keyFor("com.anchorfree.hydrasdk.credentials.VERSION"), 3L) == 3L;
        boolean valid = false;
        if (requestedCountry.equals(storedCountry)) {
            String storedType = credentialsManager.store.getString(credentialsManager.keyFor("com.anchorfree.hydrasdk.credentials.CONNECTION_TYPE"), "");
            boolean typeMatches;
            // An empty or missing stored type never matches, so in that case the cache is cleared
            // below.
            if (TextUtils.isEmpty(storedType)) {
                typeMatches = false;
            } else {
                // Stored type names map back to protocols; anything unknown counts as HYDRA_TCP
                VpnProtocol storedProtocol = VpnProtocol.HYDRA_TCP;
                switch (storedType) {
                    case "openvpn":
                        storedProtocol = VpnProtocol.OPENVPN_AUTO;
                        break;
                    case "openvpn-tcp":
                        storedProtocol = VpnProtocol.OPENVPN_TCP;
                        break;
                    case "openvpn-udp":
                        storedProtocol = VpnProtocol.OPENVPN_UDP;
                        break;
                    case "hydra-tcp":
                    default:
                        break;
                }
                typeMatches = protocol.equals(storedProtocol);
            }
            // Validity and version are only looked at once the country and the type both match.
            valid = typeMatches && credentialsManager.isValid() && versionMatches;
        }
        CredentialsManager.LOG.log(null, "Load creds connection_type: %s stored country: %s reqCountry: %s version: %s valid: %s", protocol, storedCountry, requestedCountry, versionMatches, valid);
        if (valid) {
            return credentialsManager.load();
        }
        // Any mismatch clears the cache, so a caller that gets null has nothing left to reuse.
        credentialsManager.clear();
        return null;
    }
}
