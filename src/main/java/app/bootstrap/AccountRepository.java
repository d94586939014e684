/*
 * Exposes three asynchronous queries against a Transport as bolts Tasks. Each method creates a
 * ResultHolder, starts work on the transport, and returns the holder's task, which completes when
 * the work fills the holder in. The connection-info and credentials queries chain bind(), then the
 * request on the work executor, then a forwarder on the callback executor. The state query hands
 * the holder straight to requestState.
 */
package app.bootstrap;

import java.util.concurrent.Executor;

import common.ConnectionInfoForwarder;
import common.CredentialsForwarder;
import remote.ConnectionInfoRequest;
import remote.CredentialsRequest;
import app.connection.Transport;
import app.connection.ServerConfig;
import app.transfer.VpnConnectionInfo;
import app.transfer.ConnectionState;
import bolts.Task;

public class AccountRepository {
    public final Transport components;

    public Task<VpnConnectionInfo> fetchConnectionInfo() {
        ResultHolder holder = new ResultHolder<>();
        Transport components = this.components;
        Task task = components.bind();
        ConnectionInfoRequest request = ConnectionInfoRequest.INSTANCE;
        Executor workExecutor = components.workExecutor;
        // onSuccess runs the request only if bind succeeded and otherwise passes the failure
        // along. continueWith runs the forwarder on either outcome, so a failed bind or request
        // still reaches the holder's forwarder.
        task.onSuccess(request, workExecutor, null).continueWith(new ConnectionInfoForwarder(holder), components.callbackExecutor, null);
        return holder.result.getTask();
    }

    public Task<ServerConfig> fetchCredentials() {
        ResultHolder holder = new ResultHolder<>();
        Transport components = this.components;
        Task task = components.bind();
        CredentialsRequest request = CredentialsRequest.INSTANCE;
        Executor workExecutor = components.workExecutor;
        task.onSuccess(request, workExecutor, null).continueWith(new CredentialsForwarder(holder), components.callbackExecutor, null);
        return holder.result.getTask();
    }

    public Task<ConnectionState> fetchState() {
        ResultHolder holder = new ResultHolder<>();
        // Unlike the other two queries, nothing is bound or chained here, and the transport alone
        // decides when the holder's task completes.
        components.requestState(holder);
        return holder.result.getTask();
    }

    public AccountRepository(Transport components) {
        this.components = components;
    }
}
