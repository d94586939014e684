/*
 * Ignores the result of the task it follows and loads the client info list from the client's
 * config store. From that list it takes the entry with the same carrier id, stores it in
 * client.clientInfo and returns it as the result. ClientChangeListener also uses the static find.
 */
package app.bootstrap;

import com.anchorfree.partner.api.ClientInfo;

import java.util.List;

import bolts.Continuation;
import bolts.Task;
import errors.ApiError;

/**
 * Makes the client use the stored client info of the named carrier; a carrier the store does not
 * know is an error.
 */
public final class CarrierInfoContinuation implements Continuation<Void, Task<ClientInfo>> {
    public final CarrierVpnClient client;
    public final String carrierId;

    public CarrierInfoContinuation(CarrierVpnClient client, String carrierId) {
        this.client = client;
        this.carrierId = carrierId;
    }

    @Override
    public Task<ClientInfo> then(Task<Void> task) {
        // Because this is onSuccessTask, a failed list load skips the lambda and its error passes
        // on unchanged.
        return client.configStore.getClientInfoList().onSuccessTask(list -> {
            ClientInfo found = find(list.getResult(), carrierId);
            if (found == null) {
                return Task.forError(new ApiError("Unknown carrier " + carrierId));
            }
            client.clientInfo = found;
            return Task.forResult(found);
        });
    }

    /**
     * The first entry with an equal carrier id wins. A null list or no match returns null.
     */
    public static ClientInfo find(List<ClientInfo> infos, String carrierId) {
        if (infos != null) {
            for (ClientInfo info : infos) {
                if (info.getCarrierId().equals(carrierId)) {
                    return info;
                }
            }
        }
        return null;
    }
}
