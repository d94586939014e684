/*
 * A continuation that takes cached credentials, or null, from the previous task. With none, it
 * goes straight to connect. Otherwise it sends the username and password to the verify path, maps
 * a success back to the same credentials through ThrowIfFailedFunction, and lets
 * VerifyResultFunction choose between those credentials, the error, and a fresh connect.
 */
package app.session;

import app.bootstrap.DirectExecutor;

import app.user.Credentials;

import bolts.Continuation;
import bolts.Task;

import model.AuthResponse;
import model.LoginRequest;

import java.util.HashMap;
import java.util.Objects;

public final class VerifyUserFunction implements Continuation {
    public final PartnerApiClient client;
    public final LoginRequest loginRequest;

    public VerifyUserFunction(PartnerApiClient partnerApiClient, LoginRequest loginRequest) {
        this.client = partnerApiClient;
        this.loginRequest = loginRequest;
    }

    @Override
    public final Object then(Task task) {
        Objects.requireNonNull(client);
        // A faulted or cancelled previous task also has a null result, so it too leads to connect.
        if (task.getResult() == null) {
            return client.connect(loginRequest);
        }
        Credentials credentials = (Credentials) task.getResult();
        HashMap params = new HashMap();
        // A missing username or password fails here with NullPointerException instead of sending
        // an incomplete request.
        Objects.requireNonNull(credentials.getUsername());
        params.put("username", credentials.getUsername());
        Objects.requireNonNull(credentials.getPassword());
        params.put("password", credentials.getPassword());
        // ThrowIfFailedFunction runs on the client's executor. The final step runs on
        // DirectExecutor.INSTANCE, and because it returns a task, that task's outcome becomes the
        // result.
        return client.request("/user/verify", params, AuthResponse.class).continueWith(new ThrowIfFailedFunction(credentials), client.executor, null).continueWithTask(new VerifyResultFunction(client, loginRequest), DirectExecutor.INSTANCE, null);
    }
}
