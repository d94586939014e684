package app.bootstrap;

import bolts.Continuation;
import bolts.Task;

import com.anchorfree.partner.api.ClientInfo;

import java.util.List;

public final class CarrierAvailabilityCheck implements Continuation<List<ClientInfo>, Boolean> {
    public final ReconnectManager service;

    public CarrierAvailabilityCheck(ReconnectManager configProvider) {
        this.service = configProvider;
    }

    @Override
    public Boolean then(Task<List<ClientInfo>> task) throws Exception {
        ReconnectManager configProvider = this.service;
        List<ClientInfo> clientInfos = task.getResult();
        if (clientInfos != null) {
            for (ClientInfo clientInfo : clientInfos) {
                if (configProvider.carrierTracker.connections.forCarrier(clientInfo.getCarrierId()).size() > 0) {
                    return Boolean.TRUE;
                }
            }
            return Boolean.FALSE;
        }
        return Boolean.FALSE;
    }
}
