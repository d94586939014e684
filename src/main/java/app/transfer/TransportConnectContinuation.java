package app.transfer;

import app.bootstrap.DirectExecutor;

import android.os.Bundle;

import app.connection.ConnectRequest;

import bolts.CancellationToken;
import bolts.Continuation;
import bolts.Task;

/**
 * Connect step chained after a preceding task whose outcome is ignored. The same cancellation
 * token reaches both transport creation and result handling.
 */
public final class TransportConnectContinuation implements Continuation {
    public final ConnectRequest connection;
    public final TransportHost endpoint;
    public final Bundle extras;
    public final String listener;
    public final String settings;
    public final CancellationToken transportId;

    public TransportConnectContinuation(TransportHost transportHost, String str, String str2, ConnectRequest connectRequest, Bundle bundle, CancellationToken cancellationToken) {
        this.endpoint = transportHost;
        this.listener = str;
        this.settings = str2;
        this.connection = connectRequest;
        this.extras = bundle;
        this.transportId = cancellationToken;
    }

    @Override
    public final Object then(Task task) {
        TransportHost transportHost = this.endpoint;
        // continueWith runs ConnectResultContinuation whether creation succeeded, faulted or was
        // cancelled. IMMEDIATE_EXECUTOR runs it on whichever thread completes creation.
        return transportHost.transportProvider.createTransport(transportHost.session, this.listener, this.settings, transportHost.state.config, this.connection, this.extras, false, this.transportId).continueWith(new ConnectResultContinuation(this.endpoint, this.extras, this.transportId), DirectExecutor.INSTANCE, null);
    }
}
