/*
 * Decides what follows a credential verification. An HttpRequestException with result code INVALID
 * or SERVER_UNAVAILABLE restarts the flow through connect with the same login request. Any other
 * error is passed on, and a success yields the verified credentials.
 */
package app.session;

import app.network.errors.HttpRequestException;

import app.user.Credentials;

import bolts.Continuation;
import bolts.Task;

import model.LoginRequest;

import java.util.Objects;

public final class VerifyResultFunction implements Continuation {
    public final PartnerApiClient client;
    public final LoginRequest loginRequest;

    public VerifyResultFunction(PartnerApiClient partnerApiClient, LoginRequest loginRequest) {
        this.client = partnerApiClient;
        this.loginRequest = loginRequest;
    }

    @Override
    public final Object then(Task task) {
        Task result;
        Objects.requireNonNull(client);
        // Rejected or unreachable verification falls back to a fresh login
        if (task.isFaulted() && (task.getError() instanceof HttpRequestException) && ("INVALID".equals(((HttpRequestException) task.getError()).resultCode) || "SERVER_UNAVAILABLE".equals(((HttpRequestException) task.getError()).resultCode))) {
            result = client.connect(loginRequest);
        } else if (task.isFaulted()) {
            // Rewrapping the error in a task keeps the original exception while satisfying
            // continueWithTask, which needs a task back.
            result = Task.forError(task.getError());
        } else {
            result = Task.forResult((Credentials) task.getResult());
        }
        return result;
    }
}
