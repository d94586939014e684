package api;

import java.io.IOException;

import org.json.JSONException;

import app.user.Credentials;

/**
 * The backend's proxy calls; "proxy_peer" answers a session's proxy peer as JSON text.
 */
public interface ProxyApi {
    /**
     * Both checked exceptions reach the caller. Nothing is caught here.
     */
    String request(String method, Credentials credentials, String countryCode, String deviceId, String appVersion,
                   String sdkVersion) throws IOException, JSONException;
}
