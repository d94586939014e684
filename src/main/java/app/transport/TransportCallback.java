package app.transport;

import bolts.TaskCompletionSource;

import android.text.TextUtils;

import callbacks.Callback;

import app.connection.ServerConfig;

import errors.ApiError;
import errors.TransportError;

public class TransportCallback implements Callback {
    public final CredentialsTransportProvider owner;
    public final LoadRequest params;
    public final TaskCompletionSource listener;

    public TransportCallback(CredentialsTransportProvider owner, LoadRequest request, TaskCompletionSource listener) {
        this.owner = owner;
        this.params = request;
        this.listener = listener;
    }

    @Override
    public void onError(ApiError e) {
        // parentCarrier and protocol end up under parent_caid and server_protocol, the same keys
        // onSuccess uses.
        TransportError transportException = owner.buildError(e, params.parentCarrier, params.protocol,
                params.session.getClientInfo().getCarrierId());
        CredentialsTransportProvider.LOG.error(e, "");
        listener.setError(transportException);
    }

    @Override
    public void onSuccess(Object data) {
        ServerConfig res = (ServerConfig) data;
        // Both extras hold the session and the selected config as strings from owner.gson.i.
        res.extras.putString("key:transport:factories", owner.gson.toJson(params.session));
        res.extras.putString("extra:transportid", owner.gson.toJson(params.entry.carrier));
        res.extras.putString("extra:client:info", owner.gson.toJson(params.session.getClientInfo()));
        // parent_caid is set only for a non-empty parent, as buildError does.
        if (!TextUtils.isEmpty(params.parentCarrier)) {
            res.customParams.putString("parent_caid", params.parentCarrier);
        }
        res.customParams.putString("server_protocol", params.protocol);
        res.customParams.putString("partner_carrier", params.session.getClientInfo().getCarrierId());
        CredentialsTransportProvider.LOG.debug(null, res.config);
        listener.setResult(res);
    }

}
