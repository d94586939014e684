/*
 * Carries a call's outcome back to the client over two transaction codes: 1 for success with no
 * payload, and 2 for failure with an optional ErrorResult. Each transaction writes the interface
 * token first. A nullable ErrorResult is preceded by an int flag, 1 when present and 0 when null,
 * and the stub reads that flag before deciding whether to unparcel. Parcels are obtained per call
 * and recycled in finally, on failure too.
 */
package app.transfer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback for the outcome of one call to the VPN service. The stub receives the outcome
 * in the client, the proxy sends it from the service; both use the same interface token. A failed
 * send is rethrown unchecked, as VpnControl's proxy does for calls that declare no exceptions.
 */
public interface ResultCallback extends IInterface {
    /**
     * The proxy's version blocks until the client's onTransact for code 1 has returned.
     */
    void onSuccess();

    /**
     * The error may be null: it travels as a 0 flag and arrives as null.
     */
    void onFailure(ErrorResult error);

    public static abstract class Stub extends Binder implements ResultCallback {
        public static final String DESCRIPTOR = "com.anchorfree.vpnsdk.vpnservice.ResultCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The local object when the binder lives in this process, else a proxy over it; null stays
         * null.
         */
        public static ResultCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ResultCallback ? (ResultCallback) local : new Proxy(binder);
        }

        public IBinder asBinder() {
            return this;
        }

        public @Override boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    data.enforceInterface(DESCRIPTOR);
                    onSuccess();
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    // The flag comes first, and with 0 nothing else was written, so CREATOR is not
                    // called. Example: onFailure(null) on the proxy sends int 0, and the stub
                    // calls onFailure(null).
                    onFailure(data.readInt() != 0 ? ErrorResult.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements ResultCallback {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return remote;
            }

            public void onSuccess() {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(1, data, reply, 0);
                    reply.readException();
                } catch (RemoteException e) {
                    // RemoteException is checked but onSuccess declares none, so a failed send,
                    // such as to a client process that has gone, surfaces as IllegalStateException
                    // on the service thread making the call.
                    throw new IllegalStateException(e);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void onFailure(ErrorResult error) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (error != null) {
                        data.writeInt(1);
                        // Writes the ErrorResult inline after the flag rather than through
                        // writeParcelable, matching the stub's direct CREATOR call, which reads no
                        // class name.
                        error.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    remote.transact(2, data, reply, 0);
                    reply.readException();
                } catch (RemoteException e) {
                    throw new IllegalStateException(e);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
