/*
 * Supplies a ServerConfig for a connection by chaining Bolts tasks: connect resolves the session's
 * transport through CredentialsSource and loads remote config into a LoadRequest, load adds
 * validation and the transport's own load and reports to a Callback, and get resolves and
 * delegates while blocking. Session tokens live in sessionStore keyed by session id, and the last
 * StartParams live as JSON in storage.
 */
package app.transport;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import bolts.Task;
import app.bootstrap.DirectExecutor;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.bootstrap.ConfigStore;
import app.bootstrap.PreferenceStore;
import app.bootstrap.RemoteFileListener;
import bootstrap.SessionConfig;
import bootstrap.SessionStore;
import app.bootstrap.TokenProvider;

import callbacks.Callback;

import com.anchorfree.sdk.fireshield.FireshieldCategoryRule;
import com.anchorfree.sdk.gson.BundleTypeAdapterFactory;

import config.ConfigPatch;

import app.connection.ConnectRequest;
import credentials.CredentialsProvider;
import app.connection.ServerConfig;

import errors.ApiError;
import errors.TransportError;

import factory.TransportFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.logging.Logger;

import network.StartParams;

import org.json.JSONException;

import routing.RouteProvider;

import token.TokenSource;

public class CredentialsTransportProvider implements CredentialsProvider {

    public static final Logger LOG = new Logger("SwitchableCredentialsSource");
    /**
     * Static and single-threaded, so validation steps and callback delivery from all instances run
     * one at a time on it.
     */
    public static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    public final ConfigStore config;
    public final Gson gson;
    public final PreferenceStore storage;
    public final SessionStore sessionStore;
    public final TransportFactory transportLoader;
    public final CredentialsSource credentialsSource;
    public final RemoteFileListener transportConfig;

    public CredentialsTransportProvider(Gson gson,
                                        PreferenceStore storage,
                                        ConfigStore config,
                                        SessionStore sessionStore,
                                        TransportFactory transportLoader,
                                        CredentialsSource credentialsSource,
                                        RemoteFileListener transportConfig
    ) {
        this.gson = gson;
        this.storage = storage;
        this.config = config;
        this.sessionStore = sessionStore;
        this.transportLoader = transportLoader;
        this.credentialsSource = credentialsSource;
        this.transportConfig = transportConfig;
    }

    /**
     * Builds the class named by patchConfig through its public Context constructor; a null
     * patchConfig, or any failure to load, construct or cast, yields null, with the failure
     * logged.
     */
    public static TokenProvider createPatcher(Context context, ConfigPatch<? extends TokenProvider> patchConfig) {
        if (patchConfig == null) {
            return null;
        }
        try {
            LOG.debug(null, "Create patcher of class %s", patchConfig.getClassName());
            Class<?> clazz = Class.forName(patchConfig.getClassName());
            return (TokenProvider) clazz.getConstructor(Context.class).newInstance(context);
        } catch (Throwable throwable) {
            LOG.error(throwable, "");
        }
        return null;
    }

    /**
     * Registers adapter factories for FireshieldCategoryRule, RouteProvider and Bundle on an
     * otherwise default Gson.
     */
    public static Gson createGson() {
        final GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapterFactory(FireshieldCategoryRule.SERIALIZER);
        gsonBuilder.registerTypeAdapterFactory(RouteProvider.SERIALIZER);
        gsonBuilder.registerTypeAdapterFactory(new BundleTypeAdapterFactory());
        return gsonBuilder.create();
    }

    /**
     * fresh is true for a reconnect or restart and reaches RemoteConfigFunction as fetchFresh.
     */
    public final Task<LoadRequest> connect(final String query, final TokenSource token, Bundle extras) {
        final SessionConfig session = sessionStore.fromBundle(extras);
        boolean fresh = session.isReconnect() || session.isRestart();

        String sessionId = session.getSessionInfo().getSessionId();
        TokenSource previousToken = null;
        String carrierTransport = "";
        // Both branches read the previous token alike; only an empty session id on a non-fresh
        // session skips the lookup, leaving carrierTransport empty.
        if (!TextUtils.isEmpty(sessionId) && !fresh) {
            previousToken = sessionStore.tokens.get(sessionId);
            carrierTransport = previousToken == null ? "" : previousToken.carrierId;
        } else if (fresh) {
            previousToken = sessionStore.tokens.get(sessionId);
            carrierTransport = previousToken == null ? "" : previousToken.carrierId;
        }
        // Put after the read, so the lookup above sees the earlier token; a reconnect under one
        // session id reads that id's old token, then replaces it.
        sessionStore.tokens.put(sessionId, token);

        // The session's transport name both selects the config and, as carrier, becomes the
        // protocol of any TransportError; carrierTransport becomes its parent carrier.
        final String carrier = session.getSessionInfo().getTransport();
        return credentialsSource.loadCredentials(carrier, session.getClientInfo(), transportConfig)
                .continueWithTask(new RemoteConfigFunction(this, session, fresh, extras, query, token, carrierTransport, carrier), DirectExecutor.INSTANCE, null);
    }

    /**
     * Chains connect, StartTransportFunction and ResultCallbackFunction, delivering on EXECUTOR;
     * the catch only sees exceptions thrown while building the chain, since task failures reach
     * the callback through ResultCallbackFunction.
     */
    @Override
    public void load(final String query, final TokenSource token, Bundle extras, final Callback<ServerConfig> callback) {

        try {
            final SessionConfig session = sessionStore.fromBundle(extras);
            boolean fresh = session.isReconnect() || session.isRestart();
            connect(query, token, extras)
                    .continueWithTask(new StartTransportFunction(this, query, fresh, session), DirectExecutor.INSTANCE, null)
                    .continueWith(new ResultCallbackFunction(callback), EXECUTOR, null);

        } catch (Throwable e) {
            LOG.error(e, "");
            // Uses the extras string under extra:transportid as protocol, with empty parent and
            // partner carriers.
            callback.onError(buildError(ApiError.cast(e), "", extras.getString("extra:transportid"), ""));
        }
    }

    /**
     * parent_caid is added only for a non-empty parentCarrier, while server_protocol and
     * partner_carrier are always put, even when null or empty.
     */
    public final TransportError buildError(ApiError e, String parentCarrier, String protocol, String partnerCarrier) {
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(parentCarrier)) {
            params.put("parent_caid", parentCarrier);
        }
        params.put("server_protocol", protocol);
        params.put("partner_carrier", partnerCarrier);
        return new TransportError(params, e);
    }

    /**
     * Blocks the calling thread on the credentials task; a missing entry or provider, or a faulted
     * task whose result is null, returns null, otherwise the provider's get answers.
     */
    @Override
    public ServerConfig get(String query, TokenSource token, Bundle extras) throws IOException, JSONException, InterruptedException {
        SessionConfig session = sessionStore.fromBundle(extras);
        String carrierId = session.getSessionInfo().getTransport();
        Task<TransportEntry> task = credentialsSource.loadCredentials(carrierId, session.getClientInfo(), transportConfig);
        task.waitForCompletion();
        TransportEntry entry = task.getResult();
        if (entry == null) {
            return null;
        }
        CredentialsProvider transport = entry.transport;
        return transport == null ? null : transport.get(query, token, extras);
    }

    @Override
    public StartParams loadStartParams() {
        String lastParams = storage.getString("key:last_start_params", "");
        LOG.debug(null, "loadStartParams from %s", lastParams);
        StartParams startParams = gson.fromJson(lastParams, StartParams.class);
        // stored params that cannot be restored fall back to defaults
        if (!TextUtils.isEmpty(lastParams) &&
                (startParams == null || startParams.config == null || startParams.reason == null)
        ) {
            StartParams.Builder builder = StartParams.builder();
            builder.request = ConnectRequest.create();
            builder.reason = "m_ui";
            builder.virtualLocation = "";
            return builder.build();
        } else {
            return startParams;
        }
    }

    @Override
    public void storeStartParams(StartParams params) {
        // Null is ignored, so the last stored params stay; anything else overwrites
        // key:last_start_params.
        if (params != null) {
            PreferenceStore.Snapshot editor = storage.getSnapshot();
            editor.putString("key:last_start_params", gson.toJson(params));
            editor.apply();
        }
    }

    @Override
    public void preloadCredentials(String query, Bundle extras) {
        SessionConfig session = sessionStore.fromBundle(extras);
        String carrierId = session.getSessionInfo().getTransport();
        Task<TransportEntry> task = credentialsSource.loadCredentials(carrierId, session.getClientInfo(), transportConfig);
        task.continueWithTask(new PreloadFunction(query, extras), DirectExecutor.INSTANCE, null);

    }
}
