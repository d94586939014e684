package app.network;

/**
 * Follows the device's connectivity for the SDK (bound in the service locator).
 */
public interface NetworkObserver {
}
