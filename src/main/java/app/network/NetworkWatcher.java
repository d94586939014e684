/*
 * Keeps one connected flag, set at construction from whether an active network exists and
 * registered for default-network events. update re-checks that flag on the scheduler, and
 * listeners hear only real changes, each with the new value.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledExecutorService;

import app.logging.Logger;

/**
 * The SDK's network observer: it registers for the device's default network, and on every event
 * re-reads on its scheduler whether the device has a network; a change goes to the listeners.
 */
public class NetworkWatcher implements NetworkObserver {
    public static final Logger log = new Logger("NetworkWatcher");
    public final ConnectivityManager connectivity;
    public final ScheduledExecutorService scheduler;
    /**
     * Copy-on-write, so a listener added from another thread during a notification does not
     * disturb the loop in update.
     */
    public final List<Listener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Volatile because the constructing thread seeds it and the scheduler thread rewrites it.
     */
    public volatile boolean connected;

    public NetworkWatcher(Context context, ScheduledExecutorService scheduler) {
        this.connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.scheduler = scheduler;
        // Seeded before the callback is registered, so a first event with an unchanged state
        // notifies nobody.
        this.connected = connectivity.getActiveNetwork() != null;
        connectivity.registerDefaultNetworkCallback(new NetworkStateCallback(this));
    }

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public static void update(NetworkWatcher watcher) {
        watcher.scheduler.execute(() -> {
            boolean now = watcher.connectivity.getActiveNetwork() != null;
            // Example: connected is true and getActiveNetwork is still non-null, so nothing
            // happens; if it returns null, the flag becomes false and each listener gets false.
            if (now != watcher.connected) {
                watcher.connected = now;
                log.debug(null, "connected: %s", now);
                for (Listener listener : watcher.listeners) {
                    listener.onNetworkChanged(now);
                }
            }
        });
    }
}
