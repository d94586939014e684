package app.transfer;

import android.os.RemoteException;

import service.CallbackRegistry;

public final class RegisterStateCallbackTask implements Runnable {
    public final VpnControlServiceImpl connection;
    public final StateCallback callback;

    @Override
    public final void run() {
        VpnControlServiceImpl connection = this.connection;
        StateCallback listener = callback;
        // Registers first, then pushes the current stats at once, so the new listener starts with
        // a value instead of waiting for the next change.
        CallbackRegistry holder = connection.service.callbacks;
        holder.stateCallbacks.register(listener);
        try {
            TrafficStats state = holder.statsProvider.stats;
            listener.onStatsChanged(state.bytesRx, state.bytesTx);
        } catch (RemoteException e) {
            holder.errorLogger.log(e, "");
        }
    }

    public RegisterStateCallbackTask(VpnControlServiceImpl connection, StateCallback callback) {
        this.connection = connection;
        this.callback = callback;
    }
}
