/*
 * Turns a task's list of client infos into a Boolean: true as soon as any listed carrier has at
 * least one tracked connection, and false otherwise, including when the result is null.
 */
package app.bootstrap;

import bolts.Continuation;
import bolts.Task;

import com.anchorfree.partner.api.ClientInfo;

import java.util.List;

public final class CarrierAvailabilityCheck implements Continuation<List<ClientInfo>, Boolean> {
    public final ReconnectManager reconnectManager;

    public CarrierAvailabilityCheck(ReconnectManager reconnectManager) {
        this.reconnectManager = reconnectManager;
    }

    @Override
    public Boolean then(Task<List<ClientInfo>> task) throws Exception {
        List<ClientInfo> clientInfos = task.getResult();
        if (clientInfos != null) {
            for (ClientInfo clientInfo : clientInfos) {
                // Returns on the first match, so later entries are not examined; an empty list
                // falls through to false.
                if (reconnectManager.carrierTracker.connections.forCarrier(clientInfo.getCarrierId()).size() > 0) {
                    return Boolean.TRUE;
                }
            }
            return Boolean.FALSE;
        }
        return Boolean.FALSE;
    }
}
