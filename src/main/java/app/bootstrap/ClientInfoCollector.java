package app.bootstrap;

import com.anchorfree.partner.api.ClientInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Loads the extra client infos saved in preferences.
 */
public final class ClientInfoCollector implements Callable<List<ClientInfo>> {
    public final ConfigStore owner;

    public ClientInfoCollector(ConfigStore owner) {
        this.owner = owner;
    }

    @Override public List<ClientInfo> call() {
        ConfigStore owner = this.owner;
        ConfigStore localStorage = owner;
        List<ClientInfo> clientInfo = new ArrayList<>();
        // The list holds preference keys. Each key points to one serialized ClientInfo.
        for (String key : localStorage.preferences.getStringList("sdk:config:extra:client")) {
            String jsonString = localStorage.preferences.getString(key, "");
            // A missing key reads as "". Entries that fail to deserialize (null) are skipped, and
            // list order is kept.
            ClientInfo info = localStorage.storage.fromJson(jsonString, ClientInfo.class);
            if (info != null) {
                clientInfo.add(info);
            }
        }
        return clientInfo;
    }
}
