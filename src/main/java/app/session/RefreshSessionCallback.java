/*
 * Completes a Bolts task with the raw body of an AuthResponse, with no status check or parsing,
 * and records the outcome against a token key in the client's token store. On success the key's
 * stored state is cleared before the result is set. On failure the error is stored for the key
 * before the task fails, so the token store is already updated when continuations run.
 */
package app.session;

import bolts.TaskCompletionSource;

import client.CallContext;

import tokens.TokenStorage;

import callback.Callback;

import model.AuthResponse;

import app.network.errors.ApiException;

public class RefreshSessionCallback implements Callback {
    public final TaskCompletionSource callback;
    public final PartnerApiClient client;
    public final String tokenKey;

    public RefreshSessionCallback(PartnerApiClient partnerApiClient, String tokenKey, TaskCompletionSource taskCompletionSource) {
        this.client = partnerApiClient;
        this.tokenKey = tokenKey;
        this.callback = taskCompletionSource;
    }

    @Override
    public void onSuccess(CallContext callContext, Object response) {
        AuthResponse authResponse = (AuthResponse) response;
        ((TokenStorage) this.client.tokenStore).clear(this.tokenKey);
        this.callback.setResult(authResponse.body);
    }

    @Override
    public void onError(ApiException apiException) {
        ((TokenStorage) this.client.tokenStore).setError(this.tokenKey, apiException);
        this.callback.setError(apiException);
    }
}
