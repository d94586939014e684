package app.bootstrap;

import java.util.concurrent.Callable;

public final class ConnectedTimeSaver implements Callable {
    public final ConfigStore session;
    public final long connectedTime;

    public ConnectedTimeSaver(ConfigStore configStore, long j) {
        this.session = configStore;
        this.connectedTime = j;
    }

    /**
     * Puts the timestamp straight into the editor's values map under the manual connected-ts key.
     * A later save overwrites it.
     */
    @Override
    public final Object call() {
        ConfigStore configStore = this.session;
        long j = this.connectedTime;
        PreferenceStore.Snapshot snapshot = configStore.preferences.getSnapshot();
        snapshot.values.put("sdk:config:manual:connected-ts", j);
        snapshot.apply();
        return null;
    }
}
