package app.bootstrap;

import java.io.IOException;

import org.json.JSONException;

import app.proxy.ConfigRequest;
import app.user.Credentials;

/**
 * Gives the base config (JSON text) of a proxy request for the credentials.
 */
public interface VpnConfigSource {
    /**
     * Declares both I/O and JSON failures, so callers have to handle both.
     */
    String build(ConfigRequest request, Credentials credentials) throws IOException, JSONException;
}
