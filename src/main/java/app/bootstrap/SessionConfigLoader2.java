package app.bootstrap;

import android.os.Bundle;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.SessionConfig;

import java.util.HashMap;

import app.user.Credentials;
import com.google.gson.Gson;
import app.transport.CredentialsTransportProvider;
import app.connection.ServerConfig;
import bolts.Continuation;
import bolts.Task;

/**
 * Fills the holder from ServerConfig extras. A null config resets it to an empty session with
 * blank identifier and transport.
 */
public final class SessionConfigLoader2 implements Continuation {
    public final SessionInfo.SessionInfoHolder holder;

    @Override
    public final Object then(Task task) {
        Gson gson = CredentialsTransportProvider.createGson();
        new HashMap<>();
        ServerConfig config = (ServerConfig) task.getResult();
        if (config != null) {
            Bundle extras = config.extras;
            // Each missing extra is read as an empty string before parsing.
            String transport = extras.getString("key:transport:factories", "");
            TransportFactoryConfig factoryConfig = gson.fromJson(transport, TransportFactoryConfig.class);
            String key = "params:credentials";
            String credentials = extras.getString(key, "");
            Credentials credentials_c = gson.fromJson(credentials, Credentials.class);
            key = "extra:client:info";
            String clientInfo = extras.getString(key, "");
            ClientInfo clientInfo_c = gson.fromJson(clientInfo, ClientInfo.class);
            // factoryConfig and clientInfo_c are dereferenced here, so either parsing to null
            // throws NullPointerException.
            holder.sessionConfig = factoryConfig.getSessionConfig();
            holder.identifier = config.identifier;
            holder.clientInfo = clientInfo_c;
            holder.carrierId = clientInfo_c.getCarrierId();
            holder.transport = factoryConfig.getSessionConfig().getTransport();
            holder.credentials = credentials_c;
        } else {
            SessionConfig empty = SessionConfig.empty();
            holder.sessionConfig = empty;
            holder.identifier = "";
            holder.transport = "";
            holder.credentials = null;
        }
        return holder;
    }

    public SessionConfigLoader2(SessionInfo.SessionInfoHolder holder) {
        this.holder = holder;
    }
}
