/*
 * Detaches the core from its event sources: the core's listener is removed from the transport, and
 * its message listener from the controller. The incoming task is returned unchanged, so its result
 * or error continues down the chain. A missing transport or controller throws.
 */
package app.transfer;

import java.util.Objects;

import app.messaging.MessageListener;
import app.messaging.S2CController;
import bolts.Continuation;
import bolts.Task;

public final class UnsubscribeContinuation implements Continuation<Void, Task<Void>> {
    public final VpnCore core;

    public UnsubscribeContinuation(VpnCore core) {
        this.core = core;
    }

    @Override
    public Task<Void> then(Task<Void> task) {
        core.log.log(null, "unsubscribeFromTransport");
        TransportBase transport = core.transport;
        Objects.requireNonNull(transport);
        transport.removeListener(core.listener);
        S2CController server = core.server;
        Objects.requireNonNull(server);
        MessageListener messageListener = core.messageListener;
        server.listeners.remove(messageListener);
        return task;
    }
}
