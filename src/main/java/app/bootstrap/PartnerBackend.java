package app.bootstrap;

import android.os.Bundle;

import app.user.Credentials;

import auth.AuthMethod;

import bolts.Task;

import callbacks.Callback;

import model.LoginRequest;

/**
 * The partner backend of one carrier as callers use it: log in (the result is the access token),
 * get VPN credentials; client is the backend client the jobs run on.
 */
public class PartnerBackend {
    public final VpnClient client;

    public PartnerBackend(VpnClient client) {
        this.client = client;
    }

    public void login(AuthMethod method, Bundle extras, Callback<String> callback) {
        // Nothing is returned, so the outcome can reach the caller only through the callback.
        Task.forResult(null).continueWithTask(new LoginTask(client, method, extras, callback));
    }

    public Task<Credentials> credentials(LoginRequest request) {
        // Starting from a finished task runs the continuation at once on the calling thread.
        return Task.forResult(null).continueWithTask(new CredentialsTask(client, request));
    }
}
