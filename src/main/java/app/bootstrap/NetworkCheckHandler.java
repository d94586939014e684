package app.bootstrap;

import android.content.Context;
import android.net.ConnectivityManager;

/**
 * Tells whether the device has a network, so probes run only when they can reach anything.
 */
public class NetworkCheckHandler {
    public final NetworkChecker checker;

    public NetworkCheckHandler(NetworkChecker checker) {
        this.checker = checker;
    }

    public boolean isOnline() {
        ConnectivityManager manager = (ConnectivityManager) checker.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as offline. An active network does not prove the
        // backend is reachable.
        return manager != null && manager.getActiveNetwork() != null;
    }
}
