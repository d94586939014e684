package app.network;

import android.content.Context;
import android.net.ConnectivityManager;

import app.logging.Logger;

/**
 * Whether the device has a network; update() reads it again from the connectivity service.
 */
public class NetworkWatcher {
    public static final Logger log = new Logger("NetworkWatcher");
    public final ConnectivityManager connectivity;
    public volatile boolean connected;

    public NetworkWatcher(Context context) {
        this.connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        update(this);
    }

    public static void update(NetworkWatcher watcher) {
        watcher.connected = watcher.connectivity.getActiveNetwork() != null;
        log.debug(null, "connected: %s", watcher.connected);
    }
}
