/*
 * Stores a request key on the service's current session when run, so the assignment happens on the
 * executor's thread. If there is no session, this throws NullPointerException instead of skipping
 * the assignment.
 */
package app.transfer;

import java.util.Objects;

import app.network.RequestKey;
import session.Session;

public final class SetSessionRunnable implements Runnable {
    public final VpnControlServiceImpl service;
    public final RequestKey requestKey;

    public SetSessionRunnable(VpnControlServiceImpl service, RequestKey requestKey) {
        this.service = service;
        this.requestKey = requestKey;
    }

    @Override
    public void run() {
        VpnControlServiceImpl owner = service;
        RequestKey requestKey = this.requestKey;
        Session session = owner.service.session;
        Objects.requireNonNull(session);
        session.requestKey = requestKey;
    }
}
