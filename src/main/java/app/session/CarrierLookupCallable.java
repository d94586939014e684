/*
 * Reads the preference storage entry for the client's carrier id when called, so that the lookup
 * can run as a Bolts background task.
 */
package app.session;

import java.util.concurrent.Callable;

public final class CarrierLookupCallable implements Callable {
    public final PartnerApiClient client;

    public CarrierLookupCallable(PartnerApiClient partnerApiClient) {
        this.client = partnerApiClient;
    }

    @Override
    public final Object call() {
        return client.preferences.getStorage(client.clientInfo.getCarrierId());
    }
}
