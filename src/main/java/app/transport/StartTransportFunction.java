package app.transport;

import app.bootstrap.ConfigStore;
import bootstrap.SessionConfig;
import bootstrap.VpnState;

import java.util.Objects;

public final class StartTransportFunction implements o2.i_2 {

    public final CredentialsTransportProvider service;
    public final String sessionId;
    public final boolean fresh;
    public final SessionConfig session;

    public StartTransportFunction(CredentialsTransportProvider service, String query, boolean fresh, SessionConfig session) {
        this.service = service;
        this.sessionId = query;
        this.fresh = fresh;
        this.session = session;
    }

    @Override
    public final Object a(o2.k_2 task) throws Exception {
        if (task.o()) {
            // Rethrows task.k() itself, so the original error propagates rather than a wrapper.
            throw task.k();
        }
        // A null task.l() throws here, before any of the steps below run.
        LoadRequest request = (LoadRequest) Objects.requireNonNull(task.l());
        ConfigStore config = service.config;
        // VpnState runs on config.executor and validation on the shared EXECUTOR, with the load
        // chained after both.
        return o2.k_2.a(new VpnState(config), config.executor)
                .e(new ValidateCredentialsFunction(service, sessionId, fresh, session), CredentialsTransportProvider.EXECUTOR, null)
                .g(new LoadCredentialsFunction(service, request), o2.k_2.b, null);
    }
}
