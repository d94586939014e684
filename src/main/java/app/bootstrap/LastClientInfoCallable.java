package app.bootstrap;

import com.anchorfree.partner.api.ClientInfo;

import java.util.concurrent.Callable;

public final class LastClientInfoCallable implements Callable<ClientInfo> {
    public final ConfigStore storage;

    public LastClientInfoCallable(final ConfigStore storage) {
        this.storage = storage;
    }

    /**
     * Reads back the client info saved under "sdk:config:last-start:client". The stored text is
     * turned into an object by the store's JSON converter.
     */
    @Override
    public final ClientInfo call() throws Exception {
        final ConfigStore configStore = this.storage;

        final String key = "sdk:config:last-start:client";

        final String json = configStore.preferences.getString(key, "");

        final ClientInfo clientInfo = (ClientInfo) configStore.storage.fromJson(json, ClientInfo.class);


        return clientInfo;
    }
}
