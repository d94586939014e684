package credentials;

import android.os.Bundle;

import java.io.IOException;

import org.json.JSONException;

import app.connection.ServerConfig;
import callbacks.Callback;
import network.StartParams;
import token.TokenSource;

/**
 * Loads the VPN credentials (the server config) for a session start, and keeps the last start's
 * params.
 */
public interface CredentialsProvider {
    void load(String query, TokenSource token, Bundle extras, Callback<ServerConfig> callback);

    /**
     * Blocking counterpart of load: the config or the failure comes back directly instead of
     * through a callback.
     */
    ServerConfig get(String query, TokenSource token, Bundle extras) throws IOException, JSONException, InterruptedException;

    void preloadCredentials(String query, Bundle extras);

    StartParams loadStartParams();

    void storeStartParams(StartParams params);
}
