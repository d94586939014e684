/*
 * Records the credentials from the previous task on the core and in the shared capture, then
 * returns that same task so later steps see the same result. A task with no result throws
 * NullPointerException, which Bolts turns into a faulted continuation.
 */
package app.transfer;

import java.util.Objects;

import app.connection.ServerConfig;
import bolts.Continuation;
import bolts.Capture;
import bolts.Task;

public final class StoreCredentialsContinuation implements Continuation<ServerConfig, Task<ServerConfig>> {

    public final VpnCore service;
    public final Capture<ServerConfig> config;

    public StoreCredentialsContinuation(VpnCore service, Capture<ServerConfig> config) {
        this.service = service;
        this.config = config;
    }

    @Override
    public Task<ServerConfig> then(Task<ServerConfig> task) {
        VpnCore core = service;
        Capture<ServerConfig> config = this.config;

        Objects.requireNonNull(core);
        Object result = task.getResult();
        Objects.requireNonNull(result, "task must have not null result");
        ServerConfig credentials = (ServerConfig) result;

        core.credentials = credentials;
        core.log.log(null, "Got credentials");

        config.set(credentials);
        return task;
    }

}
