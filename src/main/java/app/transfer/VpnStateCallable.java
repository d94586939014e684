package app.transfer;

import java.util.concurrent.Callable;

/**
 * Reads the owner service's getVpnInfo() on a Task executor instead of the caller's thread.
 */
public final class VpnStateCallable implements Callable {
    public final VpnControlServiceImpl owner;

    public VpnStateCallable(VpnControlServiceImpl owner) {
        this.owner = owner;
    }

    @Override
    public final Object call() {
        return this.owner.service.getVpnInfo();
    }
}
