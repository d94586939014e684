package app.bootstrap;

import android.os.Bundle;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.SessionConfig;
import com.google.gson.Gson;

import app.user.Credentials;

/**
 * Builds the extras a session start hands the VPN service: the session as the credentials load
 * reads it (JSON under "key:transport:factories"), with the SDK version.
 */
public class SessionExtrasFactory {
    public final Gson gson;

    public SessionExtrasFactory(Gson gson) {
        this.gson = gson;
    }

    public Bundle createBundle(SessionConfig sessionConfig, Credentials credentials, ClientInfo clientInfo, String version, boolean reconnect) {
        bootstrap.SessionConfig session = new bootstrap.SessionConfig();
        session.sessionConfig = sessionConfig;
        session.clientInfo = clientInfo;
        session.reconnect = reconnect;
        // A null transport is stored as an empty string, so readers always get a non-null value.
        session.sessionInfo.transport = sessionConfig.getTransport() != null ? sessionConfig.getTransport() : "";
        session.sessionInfo.updateReason(sessionConfig.getReason());
        Bundle bundle = new Bundle();
        // The whole session goes in as one JSON string, under the same key that ServerConfigReader
        // parses.
        bundle.putString("key:transport:factories", gson.toJson(session));
        // The version is stored as given, null included.
        bundle.putString("extra:sdk:version", version);
        return bundle;
    }
}
