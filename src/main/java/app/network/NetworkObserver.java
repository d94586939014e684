package app.network;

/**
 * Follows the device's connectivity for the SDK (bound in the service locator).
 */
public interface NetworkObserver {
    /**
     * The listener hears each time the device gets or loses its network.
     */
    void addListener(Listener listener);

    interface Listener {
        /**
         * connected tells whether the device now has a network.
         */
        void onNetworkChanged(boolean connected);
    }
}
