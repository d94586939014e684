/*
 * Builds proxy configuration JSON from the base config produced by the config source, patching in
 * the DNS and generic proxy rule sections. Responses are parsed and checked for an error field
 * before they are accepted.
 */
package app.bootstrap;

import android.content.Context;

import errors.CredentialsException;
import app.json.JsonPatch;
import app.proxy.ConfigRequest;
import app.proxy.ProxyApi;
import app.proxy.ProxySettings;
import routing.RouteProvider;
import app.transport.CreditsSelector;
import app.user.Credentials;

import com.anchorfree.sdk.fireshield.FireshieldConfig;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class FireshieldProxyRulesBuilder extends ProxyApi {
    public FireshieldProxyRulesBuilder(Context context, ProxySettings proxySettings, VpnConfigSource configSource, CreditsSelector creditsSelector) {
        super(context, proxySettings, configSource, creditsSelector);
    }

    @Override
    public String buildConfig(String id, Credentials credentials, String extra, FireshieldConfig fireshieldConfig, List<RouteProvider> dnsRouteProviders, List<RouteProvider> proxyRouteProviders) throws IOException, JSONException {
        // The request carries the id with two empty maps, and the base config built for it is
        // wrapped in a JsonPatch so rule sections can be set by path-like keys.
        JsonPatch jsonPatch = new JsonPatch(configSource.build(new ConfigRequest(id, new HashMap(), new HashMap()), credentials));
        // Each rule section is written only when its provider list is non-null; with a null list
        // that path keeps whatever the base config held.
        if (dnsRouteProviders != null) {
            // DNS rules use the file-based builder with the config file from the proxy settings,
            // while the generic proxy rules below do not take a file.
            jsonPatch.put("modules/viper/dns-proxy/proxy-rules", ProviderJsonBuilder.buildFileProviderJson(this.context, this.proxySettings.configFile, id, dnsRouteProviders));
        }
        if (proxyRouteProviders != null) {
            jsonPatch.put("modules/viper/generic-proxy/proxy-rules", ProviderJsonBuilder.buildProviderJson(this.context, id, proxyRouteProviders));
        }
        return jsonPatch.toJsonString();
    }

    @Override
    public String validateResponse(String response) throws CredentialsException {
        JsonPatch jsonPatch = new JsonPatch(response);
        // A response whose parsed error is non-null is rejected as a credentials failure;
        // otherwise the raw string is returned unchanged.
        if (jsonPatch.error != null) {
            throw new CredentialsException(jsonPatch.error);
        }
        return response;
    }
}
