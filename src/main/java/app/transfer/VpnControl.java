/*
 * Defines a Binder IPC contract for driving a VPN service from another process. On the client
 * side, VpnControlProxy packs each call into a Parcel under a fixed transaction code. On the
 * server side, VpnControlStub.onTransact unpacks the Parcel by that code and acts on it. Most stub
 * cases cast the stub to VpnControlServiceImpl, submit a task to its executor and pass the Future
 * to awaitResult before writing the reply, so the client's call waits until awaitResult returns.
 * Cases 4, 14, 22 and 28 call this interface's own abstract methods, and cases 25 to 27 call the
 * service's transport directly on the binder thread. Both sides must agree on the descriptor
 * token, the code numbers and the order of fields, or every later read in a parcel is misaligned.
 */
package app.transfer;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.os.RemoteException;

import app.connection.ConnectRequest;
import app.connection.ServerConfig;
import app.network.RequestKey;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

/**
 * Methods declaring RemoteException report binder failures as checked exceptions.
 * getCurrentConfig, getVpnInfo, getState, sendMessage and stopVpn declare none, so the proxy
 * rethrows their failures unchecked through sneakyThrow.
 */
public interface VpnControl extends IInterface {
    boolean protect(ParcelFileDescriptor parcelFileDescriptor) throws RemoteException;

    void registerConfigCallback(ConfigCallback configCallback) throws RemoteException;

    void registerEventCallback(EventCallback eventCallback) throws RemoteException;

    void registerStateCallback(StateCallback stateCallback) throws RemoteException;

    void registerStatusCallback(StatusCallback statusCallback) throws RemoteException;

    /**
     * Sent as code 5, which the stub runs without waiting, so the outcome reaches the client only
     * through resultCallback.
     */
    void startConnection(String reason, ResultCallback resultCallback) throws RemoteException;

    void unregisterConfigCallback(ConfigCallback configCallback) throws RemoteException;

    void unregisterEventCallback(EventCallback eventCallback) throws RemoteException;

    void unregisterStateCallback(StateCallback stateCallback) throws RemoteException;

    void unregisterStatusCallback(StatusCallback statusCallback) throws RemoteException;

    /**
     * Sent as code 24; the stub writes a presence flag of 0 when the task yields null, so a null
     * return is a normal answer.
     */
    ServerConfig getCurrentConfig();

    /**
     * Sent as code 17; the stub always writes a presence flag of 1 before the VpnInfo.
     */
    VpnInfo getVpnInfo();

    /**
     * Sent as code 14, which the stub answers from getState on the binder thread, without the
     * executor.
     */
    ConnectionState getState();

    /**
     * Code 4 in the stub calls this method directly on the binder thread, so the client's transact
     * returns only after the implementation's connect returns.
     */
    void connect(String virtualLocation, String reason, ConnectRequest connectRequest, Bundle bundle, ResultCallback resultCallback) throws RemoteException;
    /**
     * Sent as code 22, which the stub also dispatches straight to this method on the binder
     * thread.
     */
    void sendMessage(String tag, String method, Bundle bundle, ResultCallback resultCallback);
    /**
     * Sent as code 2; the stub replies only after the submitted StopVpnTask's Future has been
     * passed through awaitResult.
     */
    void stopVpn();

    /**
     * Server half of the contract: a concrete subclass supplies the interface methods, and
     * onTransact maps each incoming code to them or to executor tasks.
     */
    public static abstract class VpnControlStub extends Binder implements VpnControl {
        public static final int DEFAULT_FLAGS = 0;

        /**
         * Each case first checks the interface token, then reads arguments in the exact order the
         * proxy wrote them, then writes writeNoException followed by any payload. The proxy reads
         * the reply in that same order. Returning true tells Binder the code was handled.
         */
        public @Override boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION is the framework's descriptor query and is answered after the
            // switch. Every other code goes through the switch.
            if (code != INTERFACE_TRANSACTION) {
                switch (code) {
                    case 1: {
                        // enforceInterface compares the token written by the proxy's
                        // writeInterfaceToken and throws SecurityException on a mismatch, before
                        // any argument is read.
                        data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                        // Optional parcelables travel as an int flag followed by the object. A 0
                        // flag means null, and nothing more is consumed for that argument.
                        RequestKey requestKey = data.readInt() != 0 ? RequestKey.CREATOR.createFromParcel(data) : null;
                        // The stub assumes it is always a VpnControlServiceImpl. Any other subclass
                        // would throw ClassCastException on most codes.
                        VpnControlServiceImpl binder = (VpnControlServiceImpl) this;
                        // The reply is written only after awaitResult returns, so the client's
                        // synchronous transact stays blocked until the submitted task's Future has
                        // been handled.
                        binder.awaitResult(binder.executor.submit(new SetSessionRunnable(binder, requestKey)));
                        reply.writeNoException();
                        return true;
                    }
                    case 2: {
                        data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                        VpnControlServiceImpl binder = (VpnControlServiceImpl) this;
                        ExecutorService executor = binder.executor;
                        AFVpnService vpnService = binder.service;
                        // A missing service throws NullPointerException here, so no task is
                        // submitted.
                        Objects.requireNonNull(vpnService);
                        // Same submit-then-await pattern as code 1, but the task is given the
                        // service itself rather than the binder.
                        binder.awaitResult(executor.submit(new StopVpnTask(vpnService)));
                        reply.writeNoException();
                        return true;
                    }
                    case 3: {
                        data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                        VpnControlServiceImpl binder = (VpnControlServiceImpl) this;
                        ExecutorService executor = binder.executor;
                        AFVpnService vpnService = binder.service;
                        Objects.requireNonNull(vpnService);
                        // Structured like code 2, with a different task built from the same
                        // service.
                        binder.awaitResult(executor.submit(new ServiceBindTask(vpnService)));
                        reply.writeNoException();
                        return true;
                    }
                    case 4: {
                        data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                        // The fields are read in the order the proxy's connect writes them: two
                        // strings, two flagged parcelables, then the callback binder.
                        String virtualLocation = data.readString();
                        String reason = data.readString();
                        // Example: a client passing a null ConnectRequest writes flag 0. This read
                        // yields null, and the next readInt is the Bundle's flag.
                        ConnectRequest request = data.readInt() != 0 ? ConnectRequest.CREATOR.createFromParcel(data) : null;
                        Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                        // asInterface turns the raw binder back into a ResultCallback that the
                        // implementation can call into the client's process.
                        ResultCallback resultCallback = ResultCallback.Stub.asInterface(data.readStrongBinder());
                        // Runs on the incoming binder thread, not on the executor, so connect must
                        // handle its own threading.
                        connect(virtualLocation, reason, request, bundle, resultCallback);
                        reply.writeNoException();
                        return true;
                    }
                    case 5: {
                        data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                        String reason = data.readString();
                        ResultCallback resultCallback = ResultCallback.Stub.asInterface(data.readStrongBinder());
                        VpnControlServiceImpl binder = (VpnControlServiceImpl) this;
                        // A null client callback becomes ResultCallback.NOOP, so the task
                        // always has a callback to report to. The raw resultCallback, which may be
                        // null, is still passed alongside it.
                        callbacks.ResultCallback callback = resultCallback != null
                                ? binder.new ResultCallbackWrapper(resultCallback) : callbacks.ResultCallback.NOOP;
                        // Unlike most cases, this uses execute instead of submit plus awaitResult.
                        // The reply below is written at once, so the proxy's startConnection
                        // returns before the task has run.
                        binder.executor.execute(new StartConnectionTask(binder, reason, callback, resultCallback));
                        reply.writeNoException();
                        return true;
                    }
                    case 6: {
                        data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                        // Code 6 is what the proxy's unregisterStatusCallback sends.
                        StatusCallback statusCallback = StatusCallback.Stub.asInterface(data.readStrongBinder());
                        VpnControlServiceImpl binder = (VpnControlServiceImpl) this;
                        // The task receives the binder and the callback; whether a null callback
                        // is accepted depends on the task.
                        binder.awaitResult(binder.executor.submit(new UnregisterListenerTask(binder, statusCallback)));
                        reply.writeNoException();
                        return true;
                    }
                    case 7: {
                        data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                        // Code 7 is what the proxy's registerStateCallback sends.
                        StateCallback stateCallback = StateCallback.Stub.asInterface(data.readStrongBinder());
                        VpnControlServiceImpl binder = (VpnControlServiceImpl) this;
                        binder.awaitResult(binder.executor.submit(new RegisterStateCallbackTask(binder, stateCallback)));
                        reply.writeNoException();
                        return true;
                    }
                    case 8: {
                        data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                        // Code 8 is what the proxy's unregisterConfigCallback sends.
                        ConfigCallback configCallback = ConfigCallback.Stub.asInterface(data.readStrongBinder());
                        VpnControlServiceImpl binder = (VpnControlServiceImpl) this;
                        binder.awaitResult(binder.executor.submit(new UnregisterConfigCallbackTask(binder, configCallback)));
                        reply.writeNoException();
                        return true;
                    }
                    case 9: {
                        data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                        // Code 9 is what the proxy's unregisterEventCallback sends.
                        EventCallback eventCallback = EventCallback.Stub.asInterface(data.readStrongBinder());
                        VpnControlServiceImpl binder = (VpnControlServiceImpl) this;
                        binder.awaitResult(binder.executor.submit(new UnregisterEventCallbackTask(binder, eventCallback)));
                        reply.writeNoException();
                        return true;
                    }
                    case 10: {
                        data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                        // Code 10 is what the proxy's registerStatusCallback sends. The task gets
                        // the same binder and callback pair as the unregister task for code 6.
                        StatusCallback statusCallback = StatusCallback.Stub.asInterface(data.readStrongBinder());
                        VpnControlServiceImpl binder = (VpnControlServiceImpl) this;
                        binder.awaitResult(binder.executor.submit(new RegisterAndSyncTask(binder, statusCallback)));
                        reply.writeNoException();
                        return true;
                    }
                    case 11: {
                        data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                        // Code 11 is what the proxy's unregisterStateCallback sends.
                        StateCallback stateCallback = StateCallback.Stub.asInterface(data.readStrongBinder());
                        VpnControlServiceImpl binder = (VpnControlServiceImpl) this;
                        binder.awaitResult(binder.executor.submit(new UnregisterStateCallbackTask(binder, stateCallback)));
                        reply.writeNoException();
                        return true;
                    }
                    case 12: {
                        data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                        // Code 12 is what the proxy's registerConfigCallback sends.
                        ConfigCallback configCallback = ConfigCallback.Stub.asInterface(data.readStrongBinder());
                        VpnControlServiceImpl binder = (VpnControlServiceImpl) this;
                        binder.awaitResult(binder.executor.submit(new RegisterConfigCallbackTask(binder, configCallback)));
                        reply.writeNoException();
                        return true;
                    }
                    case 13: {
                        data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                        // Code 13 is what the proxy's registerEventCallback sends.
                        EventCallback eventCallback = EventCallback.Stub.asInterface(data.readStrongBinder());
                        VpnControlServiceImpl binder = (VpnControlServiceImpl) this;
                        binder.awaitResult(binder.executor.submit(new RegisterListenerTask(binder, eventCallback)));
                        reply.writeNoException();
                        return true;
                    }
                    case 14: {
                        data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                        // Served by the implementation's getState on the binder thread, with no
                        // executor hop.
                        ConnectionState state = getState();
                        reply.writeNoException();
                        // The presence flag is always 1, so the proxy's getState never takes its
                        // null branch. state must be non-null, since ordinal() is called on it.
                        reply.writeInt(1);
                        // The ordinal depends on the enum's declaration order, so reordering
                        // ConnectionState constants changes what goes over the wire.
                        reply.writeInt(state.ordinal());
                        return true;
                    }
                    case 15: {
                        data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                        VpnControlServiceImpl binder = (VpnControlServiceImpl) this;
                        // The task's result must be a non-null Long, because it is cast and
                        // unboxed to a primitive before it is written.
                        long longValue = (Long) binder.awaitResult(binder.executor.submit(new BillingInfoCallable(binder)));
                        reply.writeNoException();
                        reply.writeLong(longValue);
                        return true;
                    }
                    case 16: {
                        data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                        VpnControlServiceImpl binder = (VpnControlServiceImpl) this;
                        // The stub writes a flag of 1, then bytesRx, then bytesTx. A reader must
                        // take the two longs in that order; swapping them would silently exchange
                        // the received and sent counts.
                        TrafficStats stats = binder.awaitResult(binder.executor.submit(new TrafficStatsCallable(binder)));
                        reply.writeNoException();
                        reply.writeInt(1);
                        reply.writeLong(stats.bytesRx);
                        reply.writeLong(stats.bytesTx);
                        return true;
                    }
                    case 17: {
                        data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                        VpnControlServiceImpl binder = (VpnControlServiceImpl) this;
                        // The task's result must be non-null, because writeToParcel is called on
                        // it after the presence flag of 1.
                        VpnInfo vpnInfo = binder.awaitResult(binder.executor.submit(new VpnStateCallable(binder)));
                        reply.writeNoException();
                        reply.writeInt(1);
                        // PARCELABLE_WRITE_RETURN_VALUE tells the parcelable it is being written
                        // as a return value. The proxy's getVpnInfo reads the flag and then
                        // decodes with VpnInfo.CREATOR.
                        vpnInfo.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        return true;
                    }
                    case 18: {
                        data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                        ResultCallback resultCallback = ResultCallback.Stub.asInterface(data.readStrongBinder());
                        VpnControlServiceImpl binder = (VpnControlServiceImpl) this;
                        binder.awaitResult(binder.executor.submit(new ResultCallbackTask(binder, resultCallback)));
                        reply.writeNoException();
                        return true;
                    }
                    case 19: {
                        data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                        String name = data.readString();
                        VpnControlServiceImpl binder = (VpnControlServiceImpl) this;
                        // The string read from the parcel is passed to the task. The task's result
                        // must be a non-null Integer so that it can be unboxed.
                        int intValue = (Integer) binder.awaitResult(binder.executor.submit(new GetIntValueTask(binder, name)));
                        reply.writeNoException();
                        reply.writeInt(intValue);
                        return true;
                    }
                    case 20: {
                        data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                        VpnControlServiceImpl binder = (VpnControlServiceImpl) this;
                        // Like code 19, but no argument is read. The Integer result is written as
                        // a bare int, with no presence flag.
                        int intValue = (Integer) binder.awaitResult(binder.executor.submit(new CurrentStateCallable(binder)));
                        reply.writeNoException();
                        reply.writeInt(intValue);
                        return true;
                    }
                    case 21: {
                        data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                        VpnControlServiceImpl binder = (VpnControlServiceImpl) this;
                        ExecutorService executor = binder.executor;
                        AFVpnService vpnService = binder.service;
                        Objects.requireNonNull(vpnService);
                        // Structured like codes 2 and 3: the service must be present, and the task
                        // is built from it.
                        binder.awaitResult(executor.submit(new StartS2CControllerTask(vpnService)));
                        reply.writeNoException();
                        return true;
                    }
                    case 22: {
                        data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                        String tag = data.readString();
                        String method = data.readString();
                        Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                        // The callback binder is read inline as the last argument, after tag,
                        // method and the Bundle's flag, matching the order in the proxy's
                        // sendMessage.
                        sendMessage(tag, method, bundle, ResultCallback.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    }
                    case 23: {
                        data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                        VpnControlServiceImpl binder = (VpnControlServiceImpl) this;
                        // writeString accepts null, so a null directory is sent as a null string
                        // rather than failing.
                        String cacheDir = binder.awaitResult(binder.executor.submit(new CacheDirCallable(binder)));
                        reply.writeNoException();
                        reply.writeString(cacheDir);
                        return true;
                    }
                    case 24: {
                        data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                        VpnControlServiceImpl binder = (VpnControlServiceImpl) this;
                        ServerConfig serverConfig = binder.awaitResult(binder.executor.submit(new StartOnCreateCallable(binder)));
                        reply.writeNoException();
                        // The flag is 1 with the config, or 0 alone. The proxy's getCurrentConfig
                        // relies on this to return null.
                        if (serverConfig != null) {
                            reply.writeInt(1);
                            serverConfig.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    }
                    case 25: {
                        data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                        // The command int and the optional Bundle are passed unchanged to the
                        // transport.
                        int command = data.readInt();
                        Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                        // The transport is reached through the service field and called on the
                        // binder thread, not through the executor.
                        TransportBase handler = ((VpnControlServiceImpl) this).service.transport;
                        Objects.requireNonNull(handler);
                        handler.sendCommand(command, bundle);
                        reply.writeNoException();
                        return true;
                    }
                    case 26: {
                        data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                        String key = data.readString();
                        String value = data.readString();
                        TransportBase handler = ((VpnControlServiceImpl) this).service.transport;
                        Objects.requireNonNull(handler);
                        // The key and value strings go to the transport exactly as read.
                        handler.setProperty(key, value);
                        reply.writeNoException();
                        return true;
                    }
                    case 27: {
                        data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                        TransportBase handler = ((VpnControlServiceImpl) this).service.transport;
                        Objects.requireNonNull(handler);
                        // No arguments. The transport's reconnect runs on the binder thread, and
                        // the reply follows when it returns.
                        handler.reconnect();
                        reply.writeNoException();
                        return true;
                    }
                    case 28: {
                        data.enforceInterface("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                        // The descriptor arrives as an optional parcelable, so protect may receive
                        // null when the client sent flag 0.
                        ParcelFileDescriptor descriptor = data.readInt() != 0
                                ? ParcelFileDescriptor.CREATOR.createFromParcel(data) : null;
                        boolean protect = protect(descriptor);
                        reply.writeNoException();
                        // The boolean is sent as an int, 1 or 0. The proxy treats any nonzero
                        // value as true.
                        reply.writeInt(protect ? 1 : 0);
                        return true;
                    }
                    default:
                        // Unknown codes go to Binder's own handling, which covers
                        // framework-defined codes.
                        return super.onTransact(code, data, reply, flags);
                }
            }
            // The framework's descriptor query reads a bare string with no exception header, so
            // writeNoException is not written here.
            reply.writeString("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
            return true;
        }

        /**
         * Client half: it wraps a remote IBinder, and each method writes the token and its
         * arguments, makes a blocking transact with its code, and reads the reply in the order the
         * stub writes it.
         */
        public static class VpnControlProxy implements VpnControl {
            public IBinder remote;

            public VpnControlProxy(IBinder remote) {
                // The binder is stored as given; every method transacts on it.
                this.remote = remote;
            }

            public IBinder asBinder() {
                // Returning the remote binder means that sending this proxy inside another parcel
                // passes along the underlying service binder.
                return this.remote;
            }

            public boolean protect(ParcelFileDescriptor parcelFileDescriptor) throws RemoteException {
                // Parcels come from a shared pool, so each one obtained must be recycled, which
                // the finally block does.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                    // Example: for a non-null descriptor, the parcel carries the token, then 1,
                    // then the descriptor. For null, it carries the token and 0, and case 28 reads
                    // null.
                    if (parcelFileDescriptor != null) {
                        data.writeInt(1);
                        parcelFileDescriptor.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flags of 0 make this a two-way call, so the thread blocks until the stub's
                    // onTransact returns.
                    this.remote.transact(28, data, reply, 0);
                    // readException rethrows any exception the stub wrote in place of
                    // writeNoException. It must come before payload reads, since it consumes the
                    // reply header.
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    // The finally block runs even when transact or readException throws, so both
                    // parcels always go back to the pool.
                    reply.recycle();
                    data.recycle();
                }
            }

            public void registerConfigCallback(ConfigCallback configCallback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                    // A null callback is sent as a null binder, so the stub's asInterface receives
                    // null.
                    data.writeStrongBinder(configCallback != null ? configCallback.asBinder() : null);
                    this.remote.transact(12, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void registerEventCallback(EventCallback eventCallback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                    // Unlike the other register methods, this casts to EventCallback.Stub instead
                    // of calling asBinder, so a non-null argument must be a Stub subclass or the
                    // cast throws ClassCastException.
                    data.writeStrongBinder(eventCallback != null ? (EventCallback.Stub) eventCallback : null);
                    this.remote.transact(13, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void registerStateCallback(StateCallback stateCallback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                    data.writeStrongBinder(stateCallback != null ? stateCallback.asBinder() : null);
                    // Code 7 reaches the stub's RegisterStateCallbackTask.
                    this.remote.transact(7, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void registerStatusCallback(StatusCallback statusCallback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                    data.writeStrongBinder(statusCallback != null ? statusCallback.asBinder() : null);
                    // Code 10 reaches the stub's RegisterAndSyncTask.
                    this.remote.transact(10, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void startConnection(String reason, ResultCallback resultCallback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                    data.writeString(reason);
                    // Casting null gives null, so a null callback is allowed. A non-null one must
                    // be a ResultCallback.Stub.
                    data.writeStrongBinder((ResultCallback.Stub) resultCallback);
                    // Case 5 only queues its task and replies, so this returns before the
                    // connection attempt runs.
                    this.remote.transact(5, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void unregisterConfigCallback(ConfigCallback configCallback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                    data.writeStrongBinder(configCallback != null ? configCallback.asBinder() : null);
                    // Code 8 reaches UnregisterConfigCallbackTask.
                    this.remote.transact(8, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void unregisterEventCallback(EventCallback eventCallback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                    // The same Stub cast rule as registerEventCallback applies.
                    data.writeStrongBinder(eventCallback != null ? (EventCallback.Stub) eventCallback : null);
                    // Code 9 reaches UnregisterEventCallbackTask.
                    this.remote.transact(9, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void unregisterStateCallback(StateCallback stateCallback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                    data.writeStrongBinder(stateCallback != null ? stateCallback.asBinder() : null);
                    // Code 11 reaches UnregisterStateCallbackTask.
                    this.remote.transact(11, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void unregisterStatusCallback(StatusCallback statusCallback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                    data.writeStrongBinder(statusCallback != null ? statusCallback.asBinder() : null);
                    // Code 6 reaches UnregisterListenerTask.
                    this.remote.transact(6, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public ConnectionState getState() {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                        // Code 14 is answered by the stub's direct call to getState.
                        this.remote.transact(14, data, reply, 0);
                        reply.readException();
                        // A 0 flag yields null. Otherwise the state is decoded with
                        // ConnectionState.CREATOR from the remaining reply.
                        return reply.readInt() != 0 ? ConnectionState.CREATOR.createFromParcel(reply) : null;
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable th) {
                    // RemoteException, along with any other failure here, is rethrown unchanged
                    // but unchecked, because this method declares no exceptions.
                    throw sneakyThrow(th);
                }
            }

            public VpnInfo getVpnInfo() {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                        this.remote.transact(17, data, reply, 0);
                        reply.readException();
                        // The stub's case 17 always writes 1, then the VpnInfo, so the CREATOR
                        // branch is taken whenever the call succeeds.
                        return reply.readInt() != 0 ? VpnInfo.CREATOR.createFromParcel(reply) : null;
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            /**
             * Argument order on the wire: virtualLocation, reason, optional ConnectRequest, optional Bundle,
             * then the callback binder. Case 4 reads them in that exact order.
             */
            public void connect(String virtualLocation, String reason, ConnectRequest connectRequest, Bundle bundle, ResultCallback resultCallback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                    data.writeString(virtualLocation);
                    data.writeString(reason);
                    if (connectRequest != null) {
                        data.writeInt(1);
                        connectRequest.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (bundle != null) {
                        data.writeInt(1);
                        // Flag 0 for a null Bundle lets case 4 skip straight to the callback
                        // binder.
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStrongBinder((ResultCallback.Stub) resultCallback);
                    // Code 4 makes the stub call connect on its binder thread; this call returns
                    // when that connect returns.
                    this.remote.transact(4, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public void sendMessage(String tag, String method, Bundle bundle, ResultCallback resultCallback) {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                        data.writeString(tag);
                        data.writeString(method);
                        if (bundle != null) {
                            data.writeInt(1);
                            bundle.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                        data.writeStrongBinder((ResultCallback.Stub) resultCallback);
                        // Code 22 makes the stub call sendMessage directly, so this blocks for the
                        // whole of the implementation's sendMessage.
                        this.remote.transact(22, data, reply, 0);
                        reply.readException();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            public void stopVpn() {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                        // Code 2 returns once the stub's StopVpnTask Future has gone through
                        // awaitResult.
                        this.remote.transact(2, data, reply, 0);
                        reply.readException();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            public ServerConfig getCurrentConfig() {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
                        // Code 24 is served by StartOnCreateCallable on the stub's executor; a
                        // null result comes back as flag 0 and therefore null here.
                        this.remote.transact(24, data, reply, 0);
                        reply.readException();
                        return reply.readInt() != 0 ? ServerConfig.CREATOR.createFromParcel(reply) : null;
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            // Rethrows any throwable (including checked ones) from methods that declare no exceptions.
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                // Generic casts are erased, so this cast does nothing at run time, and the
                // original throwable propagates as it is. The RuntimeException return type is
                // never produced; it lets callers write throw sneakyThrow(th) so the compiler sees
                // the method end.
                throw (T) thrown;
            }
        }

        public VpnControlStub() {
            // attachInterface registers this object under the descriptor, so queryLocalInterface
            // in the same process returns it directly and the parcel round-trip is skipped.
            attachInterface(this, "com.anchorfree.vpnsdk.vpnservice.IVpnControlService");
        }

        public IBinder asBinder() {
            // A stub is its own binder, so handing it to writeStrongBinder or to a client passes
            // this object.
            return this;
        }
    }

}
