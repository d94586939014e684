/*
 * Patches a credentials URL by delegating to a token provider when one is present; with a null
 * provider the URL is returned as given.
 */
package app.bootstrap;

import com.anchorfree.sdk.HydraCredentialsSource;
import com.anchorfree.sdk.SessionConfig;

import app.user.Credentials;

public class HydraCredentialsAdapter implements HydraCredentialsSource.Patcher {
    public final TokenProvider delegate;

    public HydraCredentialsAdapter(TokenProvider tokenProvider) {
        this.delegate = tokenProvider;
    }

    @Override
    public String patch(Credentials credentials, String url, ProxyPeerParams proxyPeerParams, SessionConfig sessionConfig) {
        TokenProvider tokenProvider = this.delegate;
        // Only the peer from the proxy peer params is passed on, and proxyPeerParams is
        // dereferenced only when a provider exists.
        return tokenProvider != null ? tokenProvider.buildUrl(credentials, proxyPeerParams.peer, url, sessionConfig) : url;
    }
}
