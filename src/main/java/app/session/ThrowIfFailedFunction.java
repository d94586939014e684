/*
 * Turns a finished task into the credentials given at construction, discarding the task's own
 * result, or rethrows the task's error so that the chain fails with it.
 */
package app.session;

import app.user.Credentials;

import bolts.Continuation;
import bolts.Task;

public final class ThrowIfFailedFunction implements Continuation {
    public final Credentials credentials;

    public ThrowIfFailedFunction(Credentials credentials) {
        this.credentials = credentials;
    }

    @Override
    public final Object then(Task task) throws Exception {
        if (!task.isFaulted()) {
            return this.credentials;
        }
        throw task.getError();
    }
}
