/*
 * Holds the collaborators for partner API calls and offers two entry points. request sends a path
 * and parameters through the HTTP client, passes the reply through ParsingCallback into
 * ResponseHandler, and exposes the outcome as a Bolts task. connect chains a background token
 * read, ConnectContinuation and StoreCredentialsFunction on the client's executor to produce
 * credentials. Each request is tagged with the token key current at send time, and ResponseHandler
 * clears or records an error against that same key.
 */
package app.session;

import android.content.Context;

import app.clientfactory.ClientSession;

import app.user.Credentials;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.partner.celpher.PartnerCelpher;

import bolts.Task;
import bolts.TaskCompletionSource;

import client.ApiClientBase;
import client.CallContext;

import tokens.TokenStorage;

import callback.Callback;

import model.LoginRequest;

import http.HttpClient;

import data.JsonParser;
import data.PrefsStorage;
import app.storage.StorageConfig;

import app.network.errors.ApiException;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

public class PartnerApiClient implements ApiClientBase {
    public final String apiKey;
    public final String brandName;
    public final PartnerCelpher cipher;
    public final ClientInfo clientInfo;
    public final TokenSource tokenSource;
    public final CredentialsSource credentialsSource;
    public final Executor executor;
    public final HttpClient httpClient;
    public final JsonParser jsonParser;
    public final String packageName;
    public final PrefsStorage preferences;
    /**
     * Tracks request outcomes per token key; every use in this package casts it to TokenStorage.
     */
    public final ClientSession tokenStore;

    /**
     * Bridges the callback-style HTTP client to a Bolts task. On success it clears the key's
     * stored state and then sets the result; on failure it stores the error for the key and then
     * fails the task. Bolts rejects a second completion, so each instance must be called back only
     * once.
     */
    public static class ResponseHandler<T> implements Callback<T> {
        public final String key;
        public final TaskCompletionSource<T> result;
        public final ClientSession tokenStore;

        public ResponseHandler(ClientSession tokenStore, String key, TaskCompletionSource<T> result, SessionCallback sessionCallback) {
            this.tokenStore = tokenStore;
            this.key = key;
            this.result = result;
        }

        @Override
        public void onSuccess(CallContext callContext, T value) {
            ((TokenStorage) this.tokenStore).clear(this.key);
            this.result.setResult(value);
        }

        @Override
        public void onError(ApiException apiException) {
            ((TokenStorage) this.tokenStore).setError(this.key, apiException);
            this.result.setError(apiException);
        }
    }

    public PartnerApiClient(Context context, HttpClient httpClient, JsonParser jsonParser, ClientInfo clientInfo, TokenSource tokenSource, CredentialsSource credentialsSource, String apiKey, String brandName, StorageConfig storageConfig, ClientSession tokenStore, PartnerCelpher cipher, Executor executor) {
        this.httpClient = httpClient;
        this.jsonParser = jsonParser;
        this.clientInfo = clientInfo;
        this.tokenSource = tokenSource;
        this.credentialsSource = credentialsSource;
        this.apiKey = apiKey;
        this.brandName = brandName;
        this.tokenStore = tokenStore;
        this.cipher = cipher;
        this.executor = executor;
        this.preferences = new PrefsStorage(context, storageConfig);
        this.packageName = context.getPackageName();
    }

    /**
     * The token key is read before sending, which ties the reply to the key in force now even if
     * the key changes while the call is in flight. The task fails with ParsingCallback's
     * ApiException on a disallowed status or a parse failure.
     */
    public <T> Task<T> request(String path, Map<String, String> params, Class<T> type) {
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        String tokenKey = ((TokenStorage) tokenStore).getTokenKey();
        this.httpClient.send(tokenKey, path, params, new ParsingCallback(this.jsonParser, type, new ResponseHandler(this.tokenStore, tokenKey, taskCompletionSource, null)));
        return taskCompletionSource.getTask();
    }

    /**
     * Reads the token off the calling thread and runs ConnectContinuation only if that read
     * succeeds. StoreCredentialsFunction then always runs: it rethrows an earlier fault or
     * persists the credentials. VerifyUserFunction and VerifyResultFunction fall back to this
     * method.
     */
    public final Task<Credentials> connect(LoginRequest loginRequest) {
        Objects.requireNonNull(tokenSource);
        Task tokenTask = Task.callInBackground(new TokenCallable(tokenSource));
        ConnectContinuation connectContinuation = new ConnectContinuation(this, loginRequest);
        return tokenTask.onSuccessTask(connectContinuation, this.executor, null).continueWith(new StoreCredentialsFunction(this, loginRequest), this.executor, null);
    }
}
