package app.bootstrap;

import android.os.Bundle;

import auth.AuthMethod;
import callbacks.Callback;
import bolts.Continuation;
import bolts.Task;

public final class LoginTask implements Continuation {
    public final VpnClient client;
    public final AuthMethod credentials;
    public final Bundle extras;
    public final Callback listener;

    public LoginTask(VpnClient client, AuthMethod credentials, Bundle extras, Callback listener) {
        this.client = client;
        this.credentials = credentials;
        this.extras = extras;
        this.listener = listener;
    }

    @Override
    public final Object then(Task task) {
        VpnClient client = this.client;
        AuthMethod credentials = this.credentials;
        Bundle extras = this.extras;
        Callback listener = this.listener;
        // Login goes through the retrier with the retry limit taken from the token storage and
        // with LoginRetryPolicy as the retry policy. The outcome reaches the listener on the callback
        // executor.
        return client.retrier.run("login", new StartupChainFactory(client, credentials, extras), client.tokenStorage.getMaxRetries(), LoginRetryPolicy.instance).continueWith(new ResultForwarder(listener), client.callbackExecutor, null);
    }
}
