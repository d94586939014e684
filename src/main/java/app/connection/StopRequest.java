package app.connection;

import app.transfer.VpnControl;
import callbacks.ResultCallback;
import errors.ApiError;

/**
 * Asks the VPN service to stop; the call returns once the VPN is idle.
 */
public class StopRequest implements Transport.Request {
    public final ResultCallback listener;

    public StopRequest(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public void send(VpnControl control) {
        // If stopVpn throws, onComplete is skipped and the error reaches onError through
        // Transport.send.
        control.stopVpn();
        listener.onComplete();
    }

    @Override
    public void onError(ApiError error) {
        listener.onError(error);
    }
}
