/*
 * Binder plumbing for the state callback, with one transaction, code 1, carrying a
 * ConnectionState. The state goes as an int presence flag and then, when present, the enum's
 * ordinal. So a null state survives the trip, and the client must have the same enum order as the
 * service. asInterface returns the local object for an in-process binder and a Proxy otherwise.
 */
package app.transfer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback a client registers to hear the VPN state. The service sends the current state
 * on registration and every change after it.
 */
public interface StatusCallback extends IInterface {
    /**
     * May receive null when the sender passed null; the proxy's call blocks until the client's
     * handler returns.
     */
    void onStatus(ConnectionState state) throws RemoteException;

    public static abstract class Stub extends Binder implements StatusCallback {
        public static final String DESCRIPTOR = "com.anchorfree.vpnsdk.vpnservice.StatusCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static StatusCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof StatusCallback ? (StatusCallback) local : new Proxy(binder);
        }

        public IBinder asBinder() {
            return this;
        }

        public @Override boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    data.enforceInterface(DESCRIPTOR);
                    // Same form as VpnControl's getState reply: a presence flag, then the ordinal.
                    onStatus(data.readInt() != 0 ? ConnectionState.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements StatusCallback {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return remote;
            }

            public void onStatus(ConnectionState state) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (state != null) {
                        data.writeInt(1);
                        // The ordinal follows the flag, and CREATOR on the other side indexes
                        // values() with it. Example: CONNECTED goes as flag 1, then ordinal 3.
                        state.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Synchronous transaction: the sending thread waits for the client's onStatus
                    // to return.
                    remote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
