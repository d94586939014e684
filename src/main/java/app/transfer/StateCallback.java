/*
 * Binder plumbing for the traffic callback, with one transaction, code 1, carrying two longs:
 * received, then sent. The Proxy writes them in that order and the Stub reads them in the same
 * order, so swapping either side swaps the counters. asInterface returns the local object for an
 * in-process binder and a Proxy otherwise.
 */
package app.transfer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback a client registers to hear the traffic counters: bytes received and bytes sent
 * since the connection started.
 */
public interface StateCallback extends IInterface {
    /**
     * The proxy's call blocks until the client's handler returns and rethrows any exception the
     * reply reports.
     */
    void onStatsChanged(long received, long sent) throws RemoteException;

    public static abstract class Stub extends Binder implements StateCallback {
        public static final String DESCRIPTOR = "com.anchorfree.vpnsdk.vpnservice.StateCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static StateCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof StateCallback ? (StateCallback) local : new Proxy(binder);
        }

        public IBinder asBinder() {
            return this;
        }

        public @Override boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    data.enforceInterface(DESCRIPTOR);
                    // Read into a local first, because the two longs must be taken in the order
                    // the proxy wrote them, received then sent.
                    long received = data.readLong();
                    onStatsChanged(received, data.readLong());
                    reply.writeNoException();
                    return true;
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements StateCallback {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return remote;
            }

            public void onStatsChanged(long received, long sent) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeLong(received);
                    data.writeLong(sent);
                    // Flag 0 makes the transaction wait for the client's reply before
                    // readException checks it.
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
