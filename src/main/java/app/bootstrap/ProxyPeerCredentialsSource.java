package app.bootstrap;

import com.anchorfree.sdk.HydraCredentialsSource;
import com.anchorfree.sdk.SessionConfig;

import java.io.IOException;

import org.json.JSONException;

import api.ProxyApi;
import app.user.Credentials;

public class ProxyPeerCredentialsSource implements HydraCredentialsSource.ProxyPeerSource {
    public final ProxyApi proxyApi;

    public ProxyPeerCredentialsSource(ProxyApi proxyApi2) {
        this.proxyApi = proxyApi2;
    }

    @Override
    public String getProxyPeer(Credentials credentials, String str, ProxyPeerParams proxyPeerParams, SessionConfig sessionConfig) throws IOException, JSONException {
        ProxyApi proxyApi2 = this.proxyApi;
        String str2 = proxyPeerParams.countryCode;
        return proxyApi2.request("proxy_peer", credentials, str2, proxyPeerParams.deviceId, proxyPeerParams.appVersion, proxyPeerParams.sdkVersion);
    }
}
