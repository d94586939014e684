/*
 * A continuation that takes an access token from the previous task and sends it to the remote
 * config path, along with the carrier id and a fixed "android" device type. A fresh
 * TaskCompletionSource is settled by ResponseHandler, which also clears or records an error
 * against the token key read at send time. No ParsingCallback wraps the handler, so the reply
 * reaches the returned task unparsed.
 */
package app.session;

import bolts.Continuation;
import bolts.Task;
import bolts.TaskCompletionSource;

import tokens.TokenStorage;

import java.util.HashMap;
import java.util.Objects;

public final class FetchRemoteConfigFunction implements Continuation {
    public final PartnerApiClient client;


    @Override
    public final Object then(Task task) {
        Objects.requireNonNull(client);
        HashMap params = new HashMap();
        // A null token fails this continuation with NullPointerException before any request is
        // built.
        Objects.requireNonNull((String) task.getResult());
        params.put("access_token", (String) task.getResult());
        params.put("carrier_id", client.clientInfo.getCarrierId());
        params.put("device_type", "android");
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        String tokenKey = ((TokenStorage) client.tokenStore).getTokenKey();
        client.httpClient.send(tokenKey, "/user/remoteConfig", params, new PartnerApiClient.ResponseHandler(client.tokenStore, tokenKey, taskCompletionSource, null));
        return taskCompletionSource.getTask();
    }

    public FetchRemoteConfigFunction(PartnerApiClient partnerApiClient) {
        this.client = partnerApiClient;
    }
}
