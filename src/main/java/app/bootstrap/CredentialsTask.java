/*
 * A continuation that, once its antecedent finishes, starts loading credentials for a login
 * request through the client's retrier.
 */
package app.bootstrap;

import model.LoginRequest;
import bolts.Continuation;
import bolts.Task;

public final class CredentialsTask implements Continuation {
    public final VpnClient client;
    public final LoginRequest request;

    public CredentialsTask(VpnClient client, LoginRequest request) {
        this.client = client;
        this.request = request;
    }

    @Override
    public final Object then(Task task) {
        // The antecedent's outcome is ignored. Attempts are capped by the token storage's limit,
        // and NetworkErrorHandler decides whether each failure is retried.
        return client.retrier.run("credentials", new CredentialsLoadAttempt(client, request), client.tokenStorage.getMaxRetries(), new Retrier.AsyncRetryPolicy(NetworkErrorHandler.INSTANCE, client.retryExecutor));
    }
}
