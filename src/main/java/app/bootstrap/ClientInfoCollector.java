/*
 * Rebuilds the list of extra client infos from preferences: a string list under
 * "sdk:config:extra:client" holds preference keys, and the value stored under each key is JSON
 * parsed into a ClientInfo.
 */
package app.bootstrap;

import com.anchorfree.partner.api.ClientInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ClientInfoCollector implements Callable<List<ClientInfo>> {
    public final ConfigStore owner;

    public ClientInfoCollector(ConfigStore owner) {
        this.owner = owner;
    }

    @Override public List<ClientInfo> call() {
        List<ClientInfo> clientInfos = new ArrayList<>();
        for (String key : owner.preferences.getStringList("sdk:config:extra:client")) {
            String jsonString = owner.preferences.getString(key, "");
            ClientInfo info = owner.gson.fromJson(jsonString, ClientInfo.class);
            // Entries that parse to null are skipped, so the result can be shorter than the key
            // list, and an empty key list gives an empty list.
            if (info != null) {
                clientInfos.add(info);
            }
        }
        return clientInfos;
    }
}
