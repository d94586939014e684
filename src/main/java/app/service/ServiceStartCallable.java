package app.service;

import java.util.concurrent.Callable;

/**
 * First step of a login attempt: notes which carrier logs in.
 */
public final class ServiceStartCallable implements Callable<Void> {
    public final BootstrapService service;

    public ServiceStartCallable(BootstrapService service) {
        this.service = service;
    }

    @Override
    public Void call() {
        // Only logs and changes no state; the later steps do the login.
        BootstrapService.LOG.debug(null, "Login start carrier: %s", service.client.clientInfo.getCarrierId());
        return null;
    }
}
