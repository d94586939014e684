/*
 * Turns an HTTP callback into a task whose result is the AuthResponse body string, left unparsed.
 * On success the token store entry for tokenKey is cleared first. On error the ApiException is
 * saved for that key first, and the task then fails with the same exception. The body is passed on
 * whatever its status, so callers must inspect it themselves.
 */
package app.session;

import bolts.TaskCompletionSource;

import client.CallContext;

import tokens.TokenStorage;

import callback.Callback;

import model.AuthResponse;

import app.network.errors.ApiException;

public class SessionCallback implements Callback {
    public final TaskCompletionSource callback;
    public final PartnerApiClient client;
    public final String tokenKey;

    public SessionCallback(PartnerApiClient partnerApiClient, String tokenKey, TaskCompletionSource taskCompletionSource) {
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
