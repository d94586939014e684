/*
 * Adds a state callback to the service's registry and at once sends it the current traffic
 * counters. The new listener then starts with a value and does not wait for the next change.
 */
package app.transfer;

import android.os.RemoteException;

import service.CallbackRegistry;

public final class RegisterStateCallbackTask implements Runnable {
    public final VpnControlServiceImpl binder;
    public final StateCallback callback;

    @Override
    public final void run() {
        VpnControlServiceImpl binder = this.binder;
        StateCallback listener = callback;
        CallbackRegistry holder = binder.service.callbacks;
        // The callback is registered first, so it stays registered even if the first push fails.
        holder.stateCallbacks.register(listener);
        try {
            TrafficStats stats = holder.statsProvider.stats;
            // Received bytes go first and sent bytes second, in the same order as the byte fields.
            listener.onStatsChanged(stats.bytesRx, stats.bytesTx);
        } catch (RemoteException e) {
            // The remote failure is logged with an empty message and the task ends normally.
            holder.errorLogger.log(e, "");
        }
    }

    public RegisterStateCallbackTask(VpnControlServiceImpl binder, StateCallback callback) {
        this.binder = binder;
        this.callback = callback;
    }
}
