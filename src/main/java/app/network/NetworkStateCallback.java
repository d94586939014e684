/*
 * Reacts to connectivity events from Android's ConnectivityManager by logging each one and then
 * calling the static NetworkWatcher.update with the watcher supplied at construction. All four
 * overridden callbacks end in that same call, so the Network and capabilities arguments reach only
 * the log text, never the watcher.
 */
package app.network;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public NetworkStateCallback(NetworkWatcher watcher) {
        monitor = watcher;
    }
    public final NetworkWatcher monitor;

    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        NetworkWatcher.log.debug(null, "onAvailable %s", network);
        NetworkWatcher.update(monitor);
    }
    @Override
    public void onLost(Network network) {
        super.onLost(network);
        NetworkWatcher.log.debug(null, "onLost %s", network);
        NetworkWatcher.update(monitor);
    }
    @Override
    public void onUnavailable() {
        super.onUnavailable();
        NetworkWatcher.log.debug(null, "onUnavailable");
        NetworkWatcher.update(monitor);
    }
    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        // Only this callback catches Throwable, so a failure while formatting capabilities or
        // updating is logged instead of propagating.
        try{
            super.onCapabilitiesChanged(network, capabilities);
            NetworkWatcher.log.debug(null, "onCapabilitiesChanged %s", capabilities.toString());
            NetworkWatcher.update(monitor);
        } catch(Throwable ex) {
            NetworkWatcher.log.error(ex,"");
        }
    }
}
