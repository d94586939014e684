/*
 * Records the session configuration and client info of the last start as JSON strings in
 * preferences, under two fixed keys. Both values go through one snapshot and are written together
 * by a single apply, after the owner's converter has serialized each one.
 */
package app.bootstrap;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.SessionConfig;

import java.util.concurrent.Callable;

public final class SessionConfigSaver implements Callable<Void> {
    public final SessionConfig sessionConfig;
    public final ClientInfo clientInfo;
    public final ConfigStore owner;

    public SessionConfigSaver(ConfigStore owner, SessionConfig sessionConfig, ClientInfo clientInfo) {
        this.owner = owner;
        this.sessionConfig = sessionConfig;
        this.clientInfo = clientInfo;
    }

    @Override public Void call() {
        PreferenceStore.Snapshot editor = owner.preferences.getSnapshot();
        editor.putString("sdk:config:last-start", owner.gson.toJson(sessionConfig));
        editor.putString("sdk:config:last-start:client", owner.gson.toJson(clientInfo));
        editor.apply();
        return null;
    }
}
