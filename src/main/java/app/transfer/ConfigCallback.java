package app.transfer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder callback a client registers for the service's config; the service only keeps it in its
 * registry, so the interface carries no call of its own.
 */
public interface ConfigCallback extends IInterface {

    public static abstract class Stub extends Binder implements ConfigCallback {
        /**
         * This is the interface token; the string must be identical in every process that binds.
         */
        public static final String DESCRIPTOR = "com.anchorfree.vpnsdk.vpnservice.ConfigCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ConfigCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // In the same process the object itself is returned and no parceling happens; across
            // processes a proxy is returned.
            return local instanceof ConfigCallback ? (ConfigCallback) local : new Proxy(binder);
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * The proxy only wraps the binder; with no methods, it never sends a transaction.
         */
        public static class Proxy implements ConfigCallback {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
