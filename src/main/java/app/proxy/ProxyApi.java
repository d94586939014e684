/*
 * Holds the context, proxy settings, config source and credits selector that a proxy
 * implementation works with. Two steps are left to subclasses: turning credentials, extras, a
 * Fireshield config and DNS and proxy route providers into config text, and checking a proxy's
 * response.
 */
package app.proxy;

import android.content.Context;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;

import com.anchorfree.sdk.fireshield.FireshieldConfig;

import app.bootstrap.VpnConfigSource;
import app.transport.CreditsSelector;
import app.user.Credentials;
import errors.CredentialsException;
import routing.RouteProvider;

/**
 * Builds the proxy's config from the base config of the config source and checks the proxy's
 * answers.
 */
public abstract class ProxyApi {
    public final Context context;
    public final ProxySettings proxySettings;
    public final VpnConfigSource configSource;
    public final CreditsSelector creditsSelector;

    public ProxyApi(Context context, ProxySettings proxySettings, VpnConfigSource configSource, CreditsSelector creditsSelector) {
        this.context = context;
        this.proxySettings = proxySettings;
        this.configSource = configSource;
        this.creditsSelector = creditsSelector;
    }

    /**
     * May fail with IOException or JSONException while the config is read or built.
     */
    public abstract String buildConfig(String id, Credentials credentials, String extra, FireshieldConfig fireshieldConfig,
                                       List<RouteProvider> dnsRouteProviders, List<RouteProvider> proxyRouteProviders)
            throws IOException, JSONException;

    /**
     * Throws CredentialsException when the response is not accepted.
     */
    public abstract String validateResponse(String response) throws CredentialsException;
}
