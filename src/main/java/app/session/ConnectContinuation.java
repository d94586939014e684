/*
 * Turns the access token from the previous task into a /user/provide request for VPN credentials.
 * It adds the carrier id and the country, region, protocol and private group from the login
 * request, and the returned task completes with the backend's answer.
 */
package app.session;

import app.user.Credentials;

import bolts.Continuation;
import bolts.Task;

import model.LoginRequest;

import java.util.HashMap;

/**
 * Asks the backend for VPN credentials with the access token the previous task read.
 */
public final class ConnectContinuation implements Continuation<String, Task<Credentials>> {
    public final PartnerApiClient client;
    public final LoginRequest loginRequest;

    public ConnectContinuation(PartnerApiClient client, LoginRequest loginRequest) {
        this.client = client;
        this.loginRequest = loginRequest;
    }

    @Override
    public Task<Credentials> then(Task<String> task) {
        HashMap<String, String> params = new HashMap<>();
        // The token is the previous task's result.
        params.put("access_token", task.getResult());
        params.put("carrier_id", client.clientInfo.getCarrierId());
        params.put("country", loginRequest.getCountry());
        params.put("region", loginRequest.getRegion());
        // The protocol is sent as its value field, not as the enum constant.
        params.put("protocol", loginRequest.getProtocol().value);
        params.put("private_group", loginRequest.getPrivateGroup());
        return client.request("/user/provide", params, Credentials.class);
    }
}
