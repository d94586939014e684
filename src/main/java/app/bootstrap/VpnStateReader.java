/*
 * Asks the AccountRepository bound in the service locator for the state and passes the task's
 * outcome to the callback, with a fault cast to ApiError.
 */
package app.bootstrap;

import app.di.ServiceLocator;
import app.transfer.ConnectionState;

import callbacks.Callback;

import errors.ApiError;

/**
 * Reads the VPN's state from the VPN service.
 */
public final class VpnStateReader {

    public static void getState(final Callback<ConnectionState> callback) {
        // The repository must already be bound: resolve gives null for an unbound key.
        AccountRepository repository = ServiceLocator.getInstance().get(AccountRepository.class, null);
        repository.fetchState().continueWith(task -> {
            if (task.isFaulted()) {
                callback.onError(ApiError.cast(task.getError()));
            } else {
                callback.onSuccess(task.getResult());
            }
            return null;
        });
    }
}
