// Stand-in for the credentials source that a native transport module brings (what the transports config names as a transport's factory). It asks the partner backend for VPN credentials for the session's country and hands them on as the transport's config (the credentials as JSON); a real module would turn them into its native config.
package transports;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;

import java.io.IOException;

import app.bootstrap.ConfigStore;
import app.bootstrap.PartnerBackend;
import app.bootstrap.RemoteFileListener;
import app.connection.ServerConfig;
import app.user.Credentials;
import bolts.Task;
import callbacks.Callback;
import credentials.CredentialsProvider;
import errors.ApiError;
import model.LoginRequest;
import model.VpnProtocol;
import network.StartParams;
import token.TokenSource;

public class StandInCredentialsSource implements CredentialsProvider {
    public final PartnerBackend backend;
    public final Gson gson;
    public StartParams startParams;

    public StandInCredentialsSource(Context context, Bundle extras, PartnerBackend backend, RemoteFileListener files, ConfigStore config) {
        this.backend = backend;
        this.gson = config.storage;
    }

    @Override
    public void load(String query, TokenSource token, Bundle extras, Callback<ServerConfig> callback) {
        credentials(query).continueWith(task -> {
            if (task.isFaulted()) {
                callback.onError(ApiError.cast(task.getError()));
            } else {
                callback.onSuccess(config(task.getResult()));
            }
            return null;
        });
    }

    @Override
    public ServerConfig get(String query, TokenSource token, Bundle extras) throws IOException, InterruptedException {
        Task<Credentials> task = credentials(query);
        task.waitForCompletion();
        if (task.isFaulted()) {
            throw new IOException(task.getError());
        }
        return config(task.getResult());
    }

    @Override
    public void preloadCredentials(String query, Bundle extras) {
        credentials(query);
    }

    @Override
    public StartParams loadStartParams() {
        return startParams;
    }

    @Override
    public void storeStartParams(StartParams params) {
        startParams = params;
    }

    private Task<Credentials> credentials(String country) {
        return backend.credentials(new LoginRequest(country != null ? country : "", "", VpnProtocol.HYDRA_TCP, ""));
    }

    private ServerConfig config(Credentials credentials) {
        ServerConfig config = new ServerConfig(credentials.getUsername(), gson.toJson(credentials));
        config.extras.putString("params:credentials", gson.toJson(credentials));
        return config;
    }
}
