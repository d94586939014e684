package app.netinfo;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * Tells the SDK about the network the device is on (Wi-Fi or mobile), for the CNL lookup.
 */
public interface NetworkInfoProvider {
    /**
     * The name of the Wi-Fi network the device is on, without its quotes; null off Wi-Fi.
     */
    String currentSsid();

    static String ssid(WifiManager wifiManager) {
        WifiInfo info = wifiManager.getConnectionInfo();
        // Network id -1 means no Wi-Fi network. The quotes around the SSID are stripped:
        // "\"home\"" gives "home".
        return info == null || info.getNetworkId() == -1 ? null : info.getSSID().replace("\"", "");
    }
}
