/*
 * Serializes a transport list to JSON and stores it under one preference key. After the edit is
 * applied, it notifies the config store that the configuration changed.
 */
package app.bootstrap;

import java.util.List;
import java.util.concurrent.Callable;

public final class TransportConfigSaveTask implements Callable<Void> {

    public final List transports;
    public final ConfigStore owner;

    public TransportConfigSaveTask(ConfigStore owner, List transports) {
        this.owner = owner;
        this.transports = transports;
    }

    @Override
    public Void call() {
        String json = owner.gson.toJson(transports);
        PreferenceStore.Snapshot editor = owner.preferences.getSnapshot();
        editor.putString("sdk:config:extra:transports", json);
        editor.apply();
        // Listeners are notified only after the edit has been applied.
        owner.notifyConfigChanged();
        return null;
    }
}
