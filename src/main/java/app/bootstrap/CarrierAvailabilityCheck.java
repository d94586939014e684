package app.bootstrap;

import com.anchorfree.partner.api.ClientInfo;

import java.util.List;

public final class CarrierAvailabilityCheck implements o2.i_2<List<ClientInfo>, Boolean> {
    public final ConfigProvider service;

    public CarrierAvailabilityCheck(ConfigProvider configProvider) {
        this.service = configProvider;
    }

    @Override
    public Boolean a(o2.k_2<List<ClientInfo>> task) throws Exception {
        ConfigProvider configProvider = this.service;
        List<ClientInfo> clientInfos = task.l();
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
