package app.network;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * Forwards every connectivity event to the same watcher refresh, so the watcher re-reads state
 * itself rather than trusting the event's network.
 */
public class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public NetworkStateCallback(NetworkWatcher m) {
        monitor = m;
    }
    public final NetworkWatcher monitor;

    @Override
    public void onAvailable(Network n) {
        super.onAvailable(n);
        NetworkWatcher.log.debug(null, "onAvailable %s", n);
        NetworkWatcher.update(monitor);
    }
    @Override
    public void onLost(Network n) {
        super.onLost(n);
        NetworkWatcher.log.debug(null, "onLost %s", n);
        NetworkWatcher.update(monitor);
    }
    @Override
    public void onUnavailable() {
        super.onUnavailable();
        NetworkWatcher.log.debug(null, "onUnavailable");
        NetworkWatcher.update(monitor);
    }
    @Override
    public void onCapabilitiesChanged(Network n, NetworkCapabilities capabilities) {
        // Any throwable is logged and swallowed here, so a failing refresh never propagates out of
        // the framework callback.
        try{
            super.onCapabilitiesChanged(n, capabilities);
            NetworkWatcher.log.debug(null, "onCapabilitiesChanged %s", capabilities.toString());
            NetworkWatcher.update(monitor);
        } catch(Throwable ex) {
            NetworkWatcher.log.error(ex,"");
        }
    }
}
