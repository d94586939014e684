package app.transfer;

import java.util.Objects;

import app.connection.ServerConfig;
import bolts.Continuation;
import tasks.Holder;
import bolts.Task;

/**
 * Stores fetched credentials on the core and in the shared holder.
 */
public final class StoreCredentialsContinuation implements Continuation<ServerConfig, Task<ServerConfig>> {

    public final VpnCore service;
    public final Holder<ServerConfig> config;

    public StoreCredentialsContinuation(VpnCore service, Holder<ServerConfig> config) {
        this.service = service;
        this.config = config;
    }

    @Override
    public Task<ServerConfig> then(Task<ServerConfig> task) {
        VpnCore core = service;
        Holder<ServerConfig> config = this.config;

        Objects.requireNonNull(core);
        Object result = task.getResult();
        // A null result throws here, before anything is stored.
        Objects.requireNonNull(result, "task must have not null result");
        ServerConfig config2 = (ServerConfig) result;

        core.credentials = config2;
        core.log.log(null, "Got credentials");

        // Holders of the same Holder see this config later. The task is returned unchanged for the
        // next step.
        config.value = config2;
        return task;
    }

}
