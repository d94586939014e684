package com.anchorfree.sdk;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.json.JSONException;

import model.AuthResponse;
import app.bootstrap.ProxyPeerParams;
import app.request.RequestParams;
import app.request.UrlBuilder;
import app.transfer.SdkContext;
import app.user.Credentials;

/**
 * The config the tunnel transport is given for one session: the config the backend handed over
 * with the server address filled in, the proxy peer asked for, then every config patcher applied
 * in order, each one getting the previous one's result.
 */
public class HydraCredentialsSource {
    public static final String EXTRA_LOCAL_CONFIG_PATCH = "extra:local:config:patch";

    public final UrlBuilder configBuilder;
    public final ProxyPeerSource proxyPeerSource;
    public final List<b_2> patchers;

    public HydraCredentialsSource(UrlBuilder configBuilder, ProxyPeerSource proxyPeerSource, List<b_2> patchers) {
        this.configBuilder = configBuilder;
        this.proxyPeerSource = proxyPeerSource;
        this.patchers = patchers;
    }

    /**
     * Without a proxy peer source the peer JSON stays as the params had it.
     */
    public String build(RequestParams request, Credentials credentials, ProxyPeerParams params, SessionConfig sessionConfig)
            throws IOException, JSONException {
        String config = configBuilder.buildUrl(request, credentials);
        if (proxyPeerSource != null) {
            params.peerJson = proxyPeerSource.getProxyPeer(credentials, config, params, sessionConfig);
        }
        for (b_2 patcher : patchers) {
            config = patcher.a(credentials, config, params, sessionConfig);
        }
        return config;
    }

    /**
     * Removes the stored history file of the previous session.
     */
    public static Object _lambda$removeSDHistory$0(File file) {
        file.delete();
        return null;
    }

    /**
     * A config patcher: gets the config so far and returns the config to go on with.
     */
    public interface b_2 {
        String a(Credentials credentials, String config, ProxyPeerParams proxyPeerParams, SessionConfig sessionConfig);
    }

    /**
     * Asks for the proxy peer (a JSON text) of a session.
     */
    public interface ProxyPeerSource {
        String getProxyPeer(Credentials credentials, String config, ProxyPeerParams proxyPeerParams, SessionConfig sessionConfig)
                throws IOException, JSONException;
    }

    /**
     * What one session's config is built from.
     */
    public static class a_2 {
        public final SdkContext context;
        public final SessionConfig sessionConfig;
        public final AuthResponse response;
        public final Credentials credentials;

        public a_2(SdkContext context, SessionConfig sessionConfig, AuthResponse response, Credentials credentials) {
            this.context = context;
            this.sessionConfig = sessionConfig;
            this.response = response;
            this.credentials = credentials;
        }
    }
}
