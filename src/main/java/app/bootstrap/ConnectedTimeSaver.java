/*
 * Stores the connected timestamp in preferences as a Callable run for its side effect. It returns
 * null.
 */
package app.bootstrap;

import java.util.concurrent.Callable;

public final class ConnectedTimeSaver implements Callable {
    public final ConfigStore configStore;
    public final long connectedTime;

    public ConnectedTimeSaver(ConfigStore configStore, long connectedTime) {
        this.configStore = configStore;
        this.connectedTime = connectedTime;
    }

    @Override
    public final Object call() {
        PreferenceStore.Snapshot snapshot = configStore.preferences.getSnapshot();
        // The long is put straight into the snapshot's value map under the manual connected-ts
        // key, and apply persists it.
        snapshot.values.put("sdk:config:manual:connected-ts", connectedTime);
        snapshot.apply();
        return null;
    }
}
