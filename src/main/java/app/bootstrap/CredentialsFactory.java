/*
 * Continuation that wraps a SessionConfig task result in a credentials-source SessionRequest,
 * together with the SDK context, auth response and credentials given at construction.
 */
package app.bootstrap;

import com.anchorfree.sdk.HydraCredentialsSource;
import com.anchorfree.sdk.SessionConfig;

import model.AuthResponse;
import bolts.Continuation;
import bolts.Task;
import app.transfer.SdkContext;
import app.user.Credentials;

import java.util.Objects;

public final class CredentialsFactory implements Continuation {
    public final SdkContext context;
    public final AuthResponse response;
    public final Credentials credentials;

    public CredentialsFactory(final SdkContext context, final AuthResponse response, final Credentials credentials) {
        this.context = context;
        this.response = response;
        this.credentials = credentials;
    }

    @Override
    public final Object then(Task task) {
        SessionConfig config = (SessionConfig) task.getResult();
        // A null session config throws NullPointerException here, which faults the continued task
        // instead of building a request around null.
        Objects.requireNonNull(config, (String) null);
        return new HydraCredentialsSource.SessionRequest(context, config, response, credentials);
    }
}
