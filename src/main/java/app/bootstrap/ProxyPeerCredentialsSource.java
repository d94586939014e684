/*
 * Gets a proxy peer string by sending a proxy_peer request through ProxyApi. The config string and
 * session config are ignored. Only the credentials and four fields of the peer params are sent.
 */
package app.bootstrap;

import com.anchorfree.sdk.HydraCredentialsSource;
import com.anchorfree.sdk.SessionConfig;

import java.io.IOException;

import org.json.JSONException;

import api.ProxyApi;
import app.user.Credentials;

public class ProxyPeerCredentialsSource implements HydraCredentialsSource.ProxyPeerSource {
    public final ProxyApi proxyApi;

    public ProxyPeerCredentialsSource(ProxyApi proxyApi) {
        this.proxyApi = proxyApi;
    }

    @Override
    public String getProxyPeer(Credentials credentials, String config, ProxyPeerParams proxyPeerParams, SessionConfig sessionConfig) throws IOException, JSONException {
        return proxyApi.request("proxy_peer", credentials, proxyPeerParams.countryCode, proxyPeerParams.deviceId, proxyPeerParams.appVersion, proxyPeerParams.sdkVersion);
    }
}
