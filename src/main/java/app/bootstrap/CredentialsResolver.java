/*
 * Turns a credentials task into its credentials, or into an error, as a shared stateless
 * continuation.
 */
package app.bootstrap;

import app.user.Credentials;
import bolts.Continuation;
import bolts.Task;
import errors.CredentialsException;

public final class CredentialsResolver implements Continuation {
    public static final CredentialsResolver INSTANCE = new CredentialsResolver();

    @Override
    public final Object then(Task task) throws Exception {
        Credentials credentials = (Credentials) task.getResult();
        // A task that is cancelled is not faulted and gives a null result, so it also ends here as
        // a CredentialsException.
        if (!task.isFaulted() && credentials == null) {
            throw new CredentialsException(new RuntimeException("Creds are null"));
        } else if (!task.isFaulted()) {
            return credentials;
        } else {
            // A faulted task rethrows its own error unchanged.
            throw task.getError();
        }
    }
}
