package app.session;

import app.clientfactory.ClientSession;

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
        PartnerApiClient partnerApiClient = this.client;
        Objects.requireNonNull(partnerApiClient);
        HashMap hashMap = new HashMap();
        // The previous task must yield a non-null access token, or this throws before sending.
        Objects.requireNonNull((String) task.getResult());
        hashMap.put("access_token", (String) task.getResult());
        hashMap.put("carrier_id", partnerApiClient.clientInfo.getCarrierId());
        hashMap.put("device_type", "android");
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        ClientSession clientSession = partnerApiClient.tokenStore;
        String tokenKey = ((TokenStorage) clientSession).getTokenKey();
        // The handler is not wrapped in ParsingCallback, so the body status is not checked;
        // success or error is recorded under the same token key.
        partnerApiClient.httpClient.send(tokenKey, "/user/remoteConfig", hashMap, new PartnerApiClient.ResponseHandler(partnerApiClient.tokenStore, tokenKey, taskCompletionSource, null));
        return taskCompletionSource.getTask();
    }

    public FetchRemoteConfigFunction(PartnerApiClient partnerApiClient) {
        this.client = partnerApiClient;
    }
}
