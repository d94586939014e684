/*
 * Restarts the VPN from the service's stored session. The session's virtual location, request and
 * extras are reused and only the reason is new. The outcome goes to the SDK callback, and since
 * the task runs on the binder's executor, the client's call has already returned.
 */
package app.transfer;

import session.Session;

/**
 * Starts the VPN again for the last session the client started, for the given reason.
 */
public final class StartConnectionTask implements Runnable {
    public final VpnControlServiceImpl binder;
    public final String reason;
    public final callbacks.ResultCallback callback;
    public final ResultCallback remote;

    public StartConnectionTask(VpnControlServiceImpl binder, String reason, callbacks.ResultCallback callback, ResultCallback remote) {
        this.binder = binder;
        this.reason = reason;
        this.callback = callback;
        this.remote = remote;
    }

    @Override
    public void run() {
        Session session = binder.service.session;
        binder.service.core.start(session.virtualLocation, reason, session.request, session.extras, callback);
    }
}
