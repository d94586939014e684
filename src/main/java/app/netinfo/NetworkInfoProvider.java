package app.netinfo;

/**
 * Tells the SDK about the network the device is on (Wi-Fi or mobile), for the CNL lookup.
 */
public interface NetworkInfoProvider {
}
