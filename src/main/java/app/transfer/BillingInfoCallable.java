/*
 * Reads the billing value from the owner's service status when called, so the read happens on the
 * executor that runs it.
 */
package app.transfer;

import java.util.concurrent.Callable;

public final class BillingInfoCallable implements Callable {
    public final VpnControlServiceImpl owner;

    public BillingInfoCallable(VpnControlServiceImpl owner) {
        this.owner = owner;
    }

    @Override
    public Object call() {
        return owner.service.status.billing;
    }
}
