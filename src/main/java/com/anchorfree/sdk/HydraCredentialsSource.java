package com.anchorfree.sdk;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;

import app.bootstrap.ConfigStore;
import app.bootstrap.CredentialsFactory;
import app.bootstrap.CredentialsResolver;
import app.bootstrap.HydraCredentialsAdapter;
import app.bootstrap.LocalConfigPatcher;
import app.bootstrap.PartnerBackend;
import app.bootstrap.PatchingCredentialsSource;
import app.bootstrap.RemoteFileListener;
import app.bootstrap.RemoteFileLoader;
import app.bootstrap.ServerIpPlaceholderResolver;
import app.connection.ServerConfig;
import app.environment.Environment;
import app.logging.Logger;
import bolts.Task;
import callbacks.Callback;
import credentials.CredentialsProvider;
import errors.ApiError;
import model.AuthResponse;
import model.LoginRequest;
import model.VpnProtocol;
import network.StartParams;
import token.TokenSource;
import app.bootstrap.ProxyPeerParams;
import app.request.RequestParams;
import app.request.UrlBuilder;
import app.transfer.SdkContext;
import app.user.Credentials;

/**
 * The config the tunnel transport is given for one session: the config the backend handed over
 * with the server address filled in, the proxy peer asked for, then every config patcher applied
 * in order, each one getting the previous one's result.
 * As the credentials source a transports config names (built with the five-argument constructor),
 * it asks the partner backend for the session's credentials and hands the transport the config
 * built from them.
 */
public class HydraCredentialsSource implements CredentialsProvider {
    /**
     * Key in the session config's extras for the local patch that LocalConfigPatcher applies.
     */
    public static final String EXTRA_LOCAL_CONFIG_PATCH = "extra:local:config:patch";
    /**
     * The tunnel transport's config the server address is filled into.
     */
    public static final String CONFIG = "{\"server\":\"%SERVER_IP%\",\"modules\":{\"viper\":{}}}";
    public static final Logger LOG = new Logger("HydraCredentialsSource");

    public final UrlBuilder configBuilder;
    public final ProxyPeerSource proxyPeerSource;
    public final List<Patcher> patchers;

    /**
     * Patchers are applied in list order. proxyPeerSource may be null, and then no peer is asked
     * for.
     */
    public HydraCredentialsSource(UrlBuilder configBuilder, ProxyPeerSource proxyPeerSource, List<Patcher> patchers) {
        this.configBuilder = configBuilder;
        this.proxyPeerSource = proxyPeerSource;
        this.patchers = patchers;
    }

    public PartnerBackend backend;
    public ConfigStore store;
    public Gson gson;
    public StartParams startParams;
    public RemoteFileListener files;

    /**
     * context and extras are not kept. This instance has no proxy peer source and an immutable
     * empty patcher list; each session's patchers are added in config(SessionRequest). config must
     * not be null, since its gson is read.
     */
    public HydraCredentialsSource(Context context, Bundle extras, PartnerBackend backend, RemoteFileListener files, ConfigStore config) {
        this(new ServerIpPlaceholderResolver(new Environment(), 0), null, Collections.emptyList());
        this.backend = backend;
        this.files = files;
        this.store = config;
        this.gson = config.gson;
    }

    @Override
    public void load(String query, TokenSource token, Bundle extras, Callback<ServerConfig> callback) {
        // Once the task ends, exactly one of onError and onSuccess is called. token is not used.
        config(query, extras).continueWith(task -> {
            if (task.isFaulted()) {
                callback.onError(ApiError.cast(task.getError()));
            } else {
                callback.onSuccess(task.getResult());
            }
            return null;
        });
    }

    /**
     * Blocks the calling thread until the credentials and session config are loaded and the config
     * is built. A fault is rethrown as an IOException with the task's error as its cause.
     */
    @Override
    public ServerConfig get(String query, TokenSource token, Bundle extras) throws IOException, InterruptedException {
        Task<ServerConfig> task = config(query, extras);
        task.waitForCompletion();
        if (task.isFaulted()) {
            throw new IOException(task.getError());
        }
        return task.getResult();
    }

    @Override
    public void preloadCredentials(String query, Bundle extras) {
        // Starts the credentials request but drops its task, so the result and errors are never
        // seen here. extras is ignored.
        credentials(query);
    }

    @Override
    public StartParams loadStartParams() {
        // Null until storeStartParams is called, and kept only in this instance's memory.
        return startParams;
    }

    @Override
    public void storeStartParams(StartParams params) {
        startParams = params;
    }

    private Task<Object> credentials(String country) {
        // A null country is sent as "". The protocol is always HYDRA_TCP.
        return backend.credentials(new LoginRequest(country != null ? country : "", "", VpnProtocol.HYDRA_TCP, ""))
                .continueWith(CredentialsResolver.INSTANCE);
    }

    /**
     * The backend's credentials and the last started session config, with the remote config the
     * start's extras carry, give the session's request; the config is built for it.
     */
    private Task<ServerConfig> config(String country, Bundle extras) {
        // getSerializable returns null when the key is absent. A value of another type throws
        // ClassCastException.
        AuthResponse response = (AuthResponse) extras.getSerializable("extra:remote:config");
        // This single request feeds both chains below, so the backend is asked once per config.
        Task<Object> credentials = credentials(country);
        // The stored carriers' remote files are loaded with these credentials; a failed download
        // does not fail the connect.
        credentials.onSuccessTask(task -> store.getClientInfoList().continueWithTask(new RemoteFileLoader(files, (Credentials) task.getResult())));
        // onSuccessTask and onSuccess skip their step on a fault. A failed credentials or
        // session-config load therefore reaches the caller as the faulted task.
        return credentials
                .onSuccessTask(task -> store.getSessionConfig().continueWith(new CredentialsFactory(new SdkContext(), response, (Credentials) task.getResult())))
                .onSuccess(task -> config((SessionRequest) task.getResult()));
    }

    /**
     * The session config's extras must hold the local patch key's value, or null. Each patcher
     * sees the previous one's output, so the order generic, local, adapter matters.
     */
    private ServerConfig config(SessionRequest request) throws IOException, JSONException {
        SessionConfig session = request.sessionConfig;
        List<Patcher> sessionPatchers = Arrays.asList(new PatchingCredentialsSource(LOG),
                new LocalConfigPatcher(LOG, session.getExtras().get(EXTRA_LOCAL_CONFIG_PATCH)), new HydraCredentialsAdapter(null));
        // This instance's patcher list cannot be added to. The session's patchers therefore go to
        // a new instance that shares the same resolver and proxy peer source. The peer params
        // carry only the session's country.
        String config = new HydraCredentialsSource(configBuilder, proxyPeerSource, sessionPatchers)
                .build(new RequestParams(CONFIG), request.credentials, new ProxyPeerParams(session.getCountry(), "", "", ""), session);
        ServerConfig serverConfig = new ServerConfig(request.credentials.getUsername(), config);
        // The credentials travel with the config as JSON under "params:credentials", written with
        // the store's Gson.
        serverConfig.extras.putString("params:credentials", gson.toJson(request.credentials));
        return serverConfig;
    }

    /**
     * Without a proxy peer source the peer JSON stays as the params had it.
     */
    public String build(RequestParams request, Credentials credentials, ProxyPeerParams params, SessionConfig sessionConfig)
            throws IOException, JSONException {
        // The resolver fills the server address into the request's template.
        String config = configBuilder.buildUrl(request, credentials);
        if (proxyPeerSource != null) {
            // The peer JSON is set before the patchers run, so they all see it.
            params.peerJson = proxyPeerSource.getProxyPeer(credentials, config, params, sessionConfig);
        }
        for (Patcher patcher : patchers) {
            // Each patcher gets the previous result. A patcher returning null passes null on.
            config = patcher.patch(credentials, config, params, sessionConfig);
        }
        return config;
    }

    /**
     * Removes the stored history file of the previous session.
     */
    public static Object removeHistoryFile(File file) {
        // The delete result is ignored, so a missing file raises no error.
        file.delete();
        return null;
    }

    /**
     * A config patcher: gets the config so far and returns the config to go on with.
     */
    public interface Patcher {
        String patch(Credentials credentials, String config, ProxyPeerParams proxyPeerParams, SessionConfig sessionConfig);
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
    public static class SessionRequest {
        /**
         * The context is kept as given, and nothing reads it here.
         */
        public final SdkContext context;
        public final SessionConfig sessionConfig;
        public final AuthResponse response;
        public final Credentials credentials;

        public SessionRequest(SdkContext context, SessionConfig sessionConfig, AuthResponse response, Credentials credentials) {
            this.context = context;
            this.sessionConfig = sessionConfig;
            this.response = response;
            this.credentials = credentials;
        }
    }
}
