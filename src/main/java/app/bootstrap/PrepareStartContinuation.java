package app.bootstrap;

import app.transfer.ConnectionState;
import bolts.Continuation;
import bolts.Task;

/**
 * Before a start: the VPN's state, which decides whether it may start.
 */
public final class PrepareStartContinuation implements Continuation<Void, Task<ConnectionState>> {
    public final CarrierVpnClient client;

    public PrepareStartContinuation(CarrierVpnClient client) {
        this.client = client;
    }

    @Override
    public Task<ConnectionState> then(Task<Void> task) {
        // The previous task's result and error are ignored. The state is fetched either way.
        return client.repository.fetchState();
    }
}
