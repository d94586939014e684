package transports;

import android.content.Context;

import app.data.KeyValueStore;
import app.transfer.TransportBase;
import service.CallbackRegistry;

/**
 * Builds a transport. The transports config names the creator's class, which needs a public
 * constructor without arguments.
 */
public interface TransportCreator {
    /**
     * callbacks is the registry the transport reports to clients through.
     */
    TransportBase create(Context context, CallbackRegistry callbacks, KeyValueStore primaryStore, KeyValueStore secondaryStore);
}
