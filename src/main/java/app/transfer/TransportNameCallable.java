/*
 * Returns the name of the service's current transport when run on an executor. With no transport
 * set, the call throws NullPointerException instead of returning null.
 */
package app.transfer;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class TransportNameCallable implements Callable<String> {
    public final VpnControlServiceImpl owner;

    public TransportNameCallable(VpnControlServiceImpl owner) {
        this.owner = owner;
    }

    @Override
    public String call() {
        TransportBase transport = owner.service.transport;
        Objects.requireNonNull(transport);
        return transport.getName();
    }
}
