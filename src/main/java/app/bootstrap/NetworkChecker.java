package app.bootstrap;

import android.content.Context;

/**
 * Checks the network for the reconnect decisions (bound in the service locator).
 */
public class NetworkChecker {
    /**
     * Only holds the context. NetworkCheckHandler reads it for the connectivity service.
     */
    public final Context context;

    public NetworkChecker(Context context) {
        this.context = context;
    }
}
