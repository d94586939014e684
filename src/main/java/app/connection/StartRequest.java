/*
 * Sends a connect call through VpnControl and passes the result to a callbacks.ResultCallback. The
 * service's success becomes onComplete, and both its ErrorResult and a transport failure become
 * onError.
 */
package app.connection;

import android.os.Bundle;

import app.transfer.ErrorResult;
import app.transfer.ResultCallback;
import app.transfer.VpnControl;
import errors.ApiError;

/**
 * Asks the VPN service to connect to the virtual location for the reason, with the start's
 * extras; the service's answer goes to the listener.
 */
public class StartRequest implements Transport.Request {
    public final Transport transport;
    public final callbacks.ResultCallback listener;
    public final String virtualLocation;
    public final String reason;
    public final Bundle extras;

    public StartRequest(Transport transport, callbacks.ResultCallback listener, String virtualLocation, String reason, Bundle extras) {
        this.transport = transport;
        this.listener = listener;
        this.virtualLocation = virtualLocation;
        this.reason = reason;
        this.extras = extras;
    }

    @Override
    public void send(VpnControl control) throws Exception {
        // A new empty ConnectRequest is built for each send. The stub calls the listener directly
        // and posts nothing to an executor, so the listener runs on the thread that delivers the
        // service's answer.
        control.connect(virtualLocation, reason, ConnectRequest.create(), extras, new ResultCallback.Stub() {
            @Override
            public void onSuccess() {
                listener.onComplete();
            }

            @Override
            public void onFailure(ErrorResult error) {
                // Only the exception held in the ErrorResult reaches the listener.
                listener.onError(error.exception);
            }
        });
    }

    @Override
    public void onError(ApiError error) {
        // Transport.send calls this when binding fails or when send itself throws.
        listener.onError(error);
    }
}
