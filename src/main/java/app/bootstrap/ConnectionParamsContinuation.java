/*
 * Turns a ServerConfig task result into ConnectionParams, or returns null when the result is null.
 * It reads two JSON strings from the config's extras bundle using a Gson from
 * CredentialsTransportProvider. The transport factory config supplies country, transport, carrier
 * id and the "probe_user" extra, and the credentials supply the host.
 */
package app.bootstrap;

import android.os.Bundle;

import com.google.gson.Gson;
import app.connection.ServerConfig;
import bolts.Continuation;
import bolts.Task;
import app.transport.CredentialsTransportProvider;
import app.user.Credentials;
import user.CredentialEntry;

import java.util.HashMap;

public final class ConnectionParamsContinuation implements Continuation {
    public final ConnectionInfoProvider provider;

    public ConnectionParamsContinuation(final ConnectionInfoProvider provider) {
        this.provider = provider;
    }

    @Override
    public final Object then(Task task) {
        ServerConfig serverConfig = (ServerConfig) task.getResult();
        if (serverConfig != null) {
            Gson gson = CredentialsTransportProvider.createGson();
            Bundle bundle = serverConfig.extras;
            String host = "";
            TransportFactoryConfig startParams = gson.fromJson(bundle.getString("key:transport:factories", ""), TransportFactoryConfig.class);
            Credentials credentials = gson.fromJson(bundle.getString("params:credentials", ""), Credentials.class);
            if (credentials != null) {
                // When several entries carry a server address, the last one wins; if none does,
                // host keeps its initial value.
                for (CredentialEntry entry : credentials.getEntries()) {
                    if (entry.getServerAddress() != null) {
                        host = entry.getServerAddress();
                    }
                }
            }
            HashMap<String, String> extras = new HashMap<>();
            // The session extras value "probe_user" is cast to String and stored under the key
            // "user".
            extras.put("user", (String) startParams.getSessionConfig().getExtras().get("probe_user"));
            ConnectionParams connectionParams = new ConnectionParams(startParams.getSessionConfig().getCountry(), startParams.getSessionConfig().getTransport(), host, startParams.getClientInfo().getCarrierId(), extras);
            return connectionParams;
        }
        return null;
    }
}
