package network;

import android.content.Context;

/**
 * Where the SDK reads the type of the current network from (bound in the service locator).
 */
public class NetworkTypeSource {
    /**
     * Only the context is kept; no network type is cached here.
     */
    public final Context context;

    public NetworkTypeSource(Context context) {
        this.context = context;
    }
}
