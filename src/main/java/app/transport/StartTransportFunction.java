package app.transport;

import bolts.Continuation;
import bolts.Task;
import app.bootstrap.DirectExecutor;

import app.bootstrap.ConfigStore;
import bootstrap.SessionConfig;
import app.bootstrap.ConfigPatcherLoader;

import java.util.Objects;

public final class StartTransportFunction implements Continuation {

    public final CredentialsTransportProvider service;
    public final String query;
    public final boolean fresh;
    public final SessionConfig session;

    public StartTransportFunction(CredentialsTransportProvider service, String query, boolean fresh, SessionConfig session) {
        this.service = service;
        this.query = query;
        this.fresh = fresh;
        this.session = session;
    }

    @Override
    public final Object then(Task task) throws Exception {
        if (task.isFaulted()) {
            // Rethrows task.getError() itself, so the original error propagates rather than a wrapper.
            throw task.getError();
        }
        // A null task.getResult() throws here, before any of the steps below run.
        LoadRequest request = (LoadRequest) Objects.requireNonNull(task.getResult());
        ConfigStore config = service.config;
        // The patcher list loads on config.executor and validation on the shared EXECUTOR, with the load
        // chained after both.
        return Task.call(new ConfigPatcherLoader(config), config.executor)
                .continueWith(new ValidateCredentialsFunction(service, query, fresh, session), CredentialsTransportProvider.EXECUTOR, null)
                .continueWithTask(new LoadCredentialsFunction(service, request), DirectExecutor.INSTANCE, null);
    }
}
