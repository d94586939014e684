/*
 * Returns the cached credentials when the manager reports them valid; otherwise it clears the
 * cache and returns null. Unlike LoadCredentialsCallable, it does not compare country, protocol or
 * version.
 */
package app.session;

import app.bootstrap.CredentialsManager;

import java.util.concurrent.Callable;

public final class StoredCredentialsCallable implements Callable {
    public final CredentialsSource credentialsSource;

    public StoredCredentialsCallable(CredentialsSource credentialsSource) {
        this.credentialsSource = credentialsSource;
    }

    @Override
    public final Object call() {
        if (((CredentialsManager) credentialsSource).isValid()) {
            return ((CredentialsManager) credentialsSource).load();
        }
        CredentialsManager credentialsManager = (CredentialsManager) credentialsSource;
        credentialsManager.clear();
        return null;
    }
}
