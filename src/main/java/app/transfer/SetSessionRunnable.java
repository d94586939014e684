package app.transfer;

import java.util.Objects;

import app.network.RequestKey;
import session.Session;

/**
 * Sets the request key on the current session. The session must exist.
 */
public final class SetSessionRunnable implements Runnable {
    public final VpnControlServiceImpl service;
    public final RequestKey session;

    public SetSessionRunnable(VpnControlServiceImpl service, RequestKey session) {
        this.service = service;
        this.session = session;
    }

    @Override
    public void run() {
        VpnControlServiceImpl owner = service;
        RequestKey session = this.session;
        Session s = owner.service.session;
        Objects.requireNonNull(s);
        // Replaces any earlier key.
        s.requestKey = session;
    }
}
