package app.transfer;

import android.os.Bundle;

import com.anchorfree.vpnsdk.vpnservice.credentials.CredentialsContentProvider;

import app.connection.ConnectRequest;
import app.connection.ServerConfig;
import bolts.CancellationToken;
import bolts.Task;
import bolts.TaskCompletionSource;
import callbacks.Callback;
import credentials.CredentialsProvider;
import errors.ApiError;
import session.Session;

/**
 * Gets the config a transport connects with: the credentials the SDK's credentials provider loads
 * for the start. A reconnect reuses the config the VPN already has.
 */
public final class TransportProvider {
    public final VpnCore core;

    public TransportProvider(VpnCore core) {
        this.core = core;
    }

    public Task<ServerConfig> createTransport(Session session, String virtualLocation, String reason, ServerConfig current,
                                              ConnectRequest request, Bundle extras, boolean reconnect, CancellationToken token) {
        // A reconnect with a config already present reuses it and loads nothing. A reconnect
        // without one loads like a fresh start.
        if (reconnect && current != null) {
            return Task.forResult(current);
        }
        TaskCompletionSource<ServerConfig> result = new TaskCompletionSource<>();
        // Cancelling the token cancels the result. The try-forms leave the first outcome in place
        // and ignore any later one.
        token.register(result::trySetCancelled);
        try {
            // A null extras is passed on as an empty Bundle.
            provider().load(virtualLocation, core.tokenSource.token(), extras != null ? extras : new Bundle(), new Callback<ServerConfig>() {
                @Override
                public void onSuccess(ServerConfig config) {
                    result.trySetResult(config);
                }

                @Override
                public void onError(ApiError error) {
                    result.trySetError(error);
                }
            });
        } catch (InterruptedException e) {
            // An interrupt while waiting for the provider ends the task with that error, and no
            // load is started.
            result.trySetError(e);
        }
        return result.getTask();
    }

    /**
     * The provider the SDK's start hands over; the service waits for it when it starts first.
     */
    private static CredentialsProvider provider() throws InterruptedException {
        synchronized (CredentialsContentProvider.class) {
            // Loops because wait can return before the provider is set. The calling thread blocks
            // here until it is.
            while (CredentialsContentProvider.credentialsProvider == null) {
                CredentialsContentProvider.class.wait();
            }
            return CredentialsContentProvider.credentialsProvider;
        }
    }
}
