/*
 * Reports the current Wi-Fi name on API 29 and later. currentSsid reads it only from the
 * WifiManager, through the shared NetworkInfoProvider.ssid helper.
 */
package app.netinfo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import java.util.concurrent.ScheduledExecutorService;

import app.bootstrap.ListenerRegistry;
import app.network.NetworkObserver;

/**
 * Network info from API 29 on, where the current network is followed through the network
 * observer and the SDK's event bus.
 */
public class NetworkInfoProviderApi29 implements NetworkInfoProvider {
    public final Context context;
    public final WifiManager wifiManager;
    public final ConnectivityManager connectivityManager;
    public final ListenerRegistry eventBus;
    public final NetworkObserver networkObserver;
    public final ScheduledExecutorService scheduler;

    /**
     * Only stores the collaborators it is given and starts no observation or scheduled work
     * itself.
     */
    public NetworkInfoProviderApi29(Context context, WifiManager wifiManager, ConnectivityManager connectivityManager,
                                    ListenerRegistry eventBus, NetworkObserver networkObserver, ScheduledExecutorService scheduler) {
        this.context = context;
        this.wifiManager = wifiManager;
        this.connectivityManager = connectivityManager;
        this.eventBus = eventBus;
        this.networkObserver = networkObserver;
        this.scheduler = scheduler;
    }

    @Override
    public String currentSsid() {
        // The helper gives null when there is no connection info or the network id is -1. It
        // strips every double quote, so an SSID reported with surrounding quotes, such as Home in
        // quotes, comes back as Home.
        return NetworkInfoProvider.ssid(wifiManager);
    }
}
