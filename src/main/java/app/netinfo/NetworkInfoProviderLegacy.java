/*
 * Answers the current Wi-Fi network name by handing its WifiManager to NetworkInfoProvider's
 * static ssid helper.
 */
package app.netinfo;

import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

/**
 * Network info before API 29: read straight from the system services.
 */
public class NetworkInfoProviderLegacy implements NetworkInfoProvider {
    public final WifiManager wifiManager;
    public final ConnectivityManager connectivityManager;

    public NetworkInfoProviderLegacy(WifiManager wifiManager, ConnectivityManager connectivityManager) {
        this.wifiManager = wifiManager;
        this.connectivityManager = connectivityManager;
    }

    @Override
    public String currentSsid() {
        // Nothing is cached, so each call asks the helper again.
        return NetworkInfoProvider.ssid(wifiManager);
    }
}
