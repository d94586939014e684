/*
 * Returns the current state from the owner's service status when called, so an executor performs
 * the read.
 */
package app.transfer;

import java.util.concurrent.Callable;

public final class CurrentStateCallable implements Callable {
    public final VpnControlServiceImpl owner;

    public CurrentStateCallable(VpnControlServiceImpl owner) {
        this.owner = owner;
    }

    @Override
    public Object call() {
        return owner.service.status.currentState();
    }
}
