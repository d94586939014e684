/*
 * Completes the TaskCompletionSource from LoadCredentialsFunction once the transport's load
 * answers: errors are wrapped in a TransportError built from the request's carrier details, and a
 * successful ServerConfig gets extras and custom params filled before it becomes the result.
 */
package app.transport;

import bolts.TaskCompletionSource;

import android.text.TextUtils;

import callbacks.Callback;

import app.connection.ServerConfig;

import errors.ApiError;
import errors.TransportError;

public class TransportCallback implements Callback {
    public final CredentialsTransportProvider owner;
    public final LoadRequest request;
    public final TaskCompletionSource result;

    public TransportCallback(CredentialsTransportProvider owner, LoadRequest request, TaskCompletionSource result) {
        this.owner = owner;
        this.request = request;
        this.result = result;
    }

    @Override
    public void onError(ApiError e) {
        // The original ApiError is logged, but the task fails with the wrapped TransportError.
        TransportError transportException = owner.buildError(e, request.parentCarrier, request.protocol,
                request.session.getClientInfo().getCarrierId());
        CredentialsTransportProvider.LOG.error(e, "");
        result.setError(transportException);
    }

    @Override
    public void onSuccess(Object data) {
        ServerConfig serverConfig = (ServerConfig) data;
        // Both extras hold the session and the selected config as strings from owner.gson.
        serverConfig.extras.putString("key:transport:factories", owner.gson.toJson(request.session));
        serverConfig.extras.putString("extra:transportid", owner.gson.toJson(request.entry.carrier));
        serverConfig.extras.putString("extra:client:info", owner.gson.toJson(request.session.getClientInfo()));
        // Same rule as buildError: parent_caid only for a non-empty parent carrier, the other two
        // keys always.
        if (!TextUtils.isEmpty(request.parentCarrier)) {
            serverConfig.customParams.putString("parent_caid", request.parentCarrier);
        }
        serverConfig.customParams.putString("server_protocol", request.protocol);
        serverConfig.customParams.putString("partner_carrier", request.session.getClientInfo().getCarrierId());
        CredentialsTransportProvider.LOG.debug(null, serverConfig.config);
        result.setResult(serverConfig);
    }

}
