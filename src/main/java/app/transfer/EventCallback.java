/*
 * Binder plumbing for the event callback. The Stub is the receiving end and the Proxy the sending
 * end, and they agree on the interface token and on transaction code 1 carrying one Parcelable.
 * asInterface gives the local object when the binder is in this process and otherwise a Proxy, so
 * in-process calls skip parceling altogether.
 */
package app.transfer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Binder callback a client registers to hear the transport's events, each one a Parcelable.
 */
public interface EventCallback extends IInterface {
    /**
     * On the receiving side the event's class must be loadable by this interface's class loader,
     * the one the stub reads with.
     */
    void onEvent(Parcelable event) throws RemoteException;

    public static abstract class Stub extends Binder implements EventCallback {
        public static final String DESCRIPTOR = "com.anchorfree.vpnsdk.vpnservice.EventCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static EventCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof EventCallback ? (EventCallback) local : new Proxy(binder);
        }

        public IBinder asBinder() {
            return this;
        }

        public @Override boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    // Rejects a parcel written under another interface token before anything is
                    // read from it.
                    data.enforceInterface(DESCRIPTOR);
                    onEvent(data.readParcelable(EventCallback.class.getClassLoader()));
                    reply.writeNoException();
                    return true;
                // Answers the framework's descriptor query.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements EventCallback {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return remote;
            }

            public void onEvent(Parcelable event) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Written with writeParcelable so the class name travels with the event, which
                    // readParcelable on the stub side needs.
                    data.writeParcelable(event, 0);
                    // Flag 0 makes the call synchronous, so this waits for the client's
                    // onTransact, and readException rethrows any exception the reply carries.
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
