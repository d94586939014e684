package app.bootstrap;

import com.anchorfree.partner.api.ClientInfo;

/**
 * Keeps a carrier's VPN client on the carrier's stored client info: after each config change the
 * store's entry for the carrier replaces the client's.
 */
public final class ClientChangeListener implements ResultListener {
    public final CarrierVpnClient client;
    public final ClientInfo clientInfo;
    public final ConfigStore configStore;

    public ClientChangeListener(CarrierVpnClient client, ClientInfo clientInfo, ConfigStore configStore) {
        this.client = client;
        this.clientInfo = clientInfo;
        this.configStore = configStore;
    }

    @Override
    public void onResult(Object event) {
        // Other events are ignored.
        if (event instanceof ConfigChangedEvent) {
            // With onSuccess, a failed list read leaves the client as it is.
            configStore.getClientInfoList().onSuccess(task -> {
                // Looks up the carrier given at construction, not the client's current one.
                ClientInfo stored = CarrierInfoContinuation.find(task.getResult(), clientInfo.getCarrierId());
                // A carrier missing from the store keeps the current info rather than clearing it.
                if (stored != null) {
                    client.clientInfo = stored;
                }
                return null;
            });
        }
    }
}
