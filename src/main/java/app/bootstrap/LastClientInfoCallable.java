/*
 * Callable that reads the client info last stored under "sdk:config:last-start:client" in the
 * config store's preferences and parses it with the store's Gson.
 */
package app.bootstrap;

import com.anchorfree.partner.api.ClientInfo;

import java.util.concurrent.Callable;

public final class LastClientInfoCallable implements Callable<ClientInfo> {
    public final ConfigStore configStore;

    public LastClientInfoCallable(final ConfigStore configStore) {
        this.configStore = configStore;
    }

    @Override
    public final ClientInfo call() throws Exception {
        final String key = "sdk:config:last-start:client";

        final String json = configStore.preferences.getString(key, "");

        // Malformed JSON makes Gson throw, and call lets that exception propagate.
        final ClientInfo clientInfo = configStore.gson.fromJson(json, ClientInfo.class);


        return clientInfo;
    }
}
