/*
 * Continuation that fills a SessionInfoHolder from a ServerConfig task's result and returns the
 * holder. With a config present, the session config, transport, credentials and client info are
 * parsed from JSON strings in the config's extras using the Gson from
 * CredentialsTransportProvider. Without one, the holder gets an empty session config, an empty
 * identifier and transport, and null credentials.
 */
package app.bootstrap;

import android.os.Bundle;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.SessionConfig;

import app.user.Credentials;
import com.google.gson.Gson;
import app.transport.CredentialsTransportProvider;
import app.connection.ServerConfig;
import bolts.Continuation;
import bolts.Task;

public final class ServerConfigReader implements Continuation {
    public final SessionInfo.SessionInfoHolder holder;

    @Override
    public final Object then(Task task) {
        Gson gson = CredentialsTransportProvider.createGson();
        // getResult is also null when the antecedent faulted or was cancelled, so a failed fetch
        // falls into the empty branch rather than throwing.
        ServerConfig config = (ServerConfig) task.getResult();
        if (config != null) {
            Bundle extras = config.extras;
            // A missing extra reads as an empty string, which Gson parses to null.
            String transport = extras.getString("key:transport:factories", "");
            TransportFactoryConfig factoryConfig = gson.fromJson(transport, TransportFactoryConfig.class);
            String key = "params:credentials";
            String credentialsJson = extras.getString(key, "");
            // Credentials may parse to null; it is stored as is.
            Credentials credentials = gson.fromJson(credentialsJson, Credentials.class);
            key = "extra:client:info";
            String clientInfoJson = extras.getString(key, "");
            ClientInfo clientInfo = gson.fromJson(clientInfoJson, ClientInfo.class);
            // factoryConfig and clientInfo are dereferenced here, so either parsing to null
            // throws NullPointerException.
            holder.sessionConfig = factoryConfig.getSessionConfig();
            holder.identifier = config.identifier;
            holder.clientInfo = clientInfo;
            holder.carrierId = clientInfo.getCarrierId();
            holder.transport = factoryConfig.getSessionConfig().getTransport();
            holder.credentials = credentials;
        } else {
            // This branch does not touch clientInfo or carrierId, so they keep whatever the holder
            // already held.
            SessionConfig empty = SessionConfig.empty();
            holder.sessionConfig = empty;
            holder.identifier = "";
            holder.transport = "";
            holder.credentials = null;
        }
        return holder;
    }

    public ServerConfigReader(SessionInfo.SessionInfoHolder holder) {
        this.holder = holder;
    }
}
