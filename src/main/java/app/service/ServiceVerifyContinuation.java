package app.service;

import app.session.HasTokenCallable;
import app.session.TokenCallable;

import bolts.Continuation;
import bolts.Task;

import errors.PartnerApiException;

/**
 * Last step of a login attempt: a fault is passed on; otherwise the access token must now be
 * stored, and it is the login's result.
 */
public final class ServiceVerifyContinuation implements Continuation {
    public final BootstrapService service;

    public ServiceVerifyContinuation(BootstrapService service) {
        this.service = service;
    }

    @Override
    public Object then(Task task) throws Exception {
        if (task.isFaulted()) {
            // Rethrows the earlier step's error, so the login faults with its original cause.
            throw task.getError();
        }
        // Checked after the login itself: a login that succeeded but stored no token still fails
        // as NOT_AUTHORIZED.
        if (!(Boolean) new HasTokenCallable(service.client.tokenSource).call()) {
            throw new PartnerApiException("NOT_AUTHORIZED");
        }
        return new TokenCallable(service.client.tokenSource).call();
    }
}
