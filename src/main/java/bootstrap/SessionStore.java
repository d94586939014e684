package bootstrap;

import android.os.Bundle;

import com.google.gson.Gson;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import token.TokenSource;

/**
 * The session starts the credentials load works on: each start's session from its extras, and
 * the last token per session id.
 */
public class SessionStore {
    public final Gson gson;
    /**
     * A concurrent map, because loads on different threads read and write tokens.
     */
    public final Map<String, TokenSource> tokens = new ConcurrentHashMap<>();

    public SessionStore(Gson gson) {
        this.gson = gson;
    }

    /**
     * The session the start's extras carry as JSON under "key:transport:factories"; an empty
     * session when they carry none.
     */
    public SessionConfig fromBundle(Bundle extras) {
        // A missing key gives "", which Gson parses to null, and an empty session is returned.
        // Malformed JSON throws instead.
        SessionConfig session = gson.fromJson(extras.getString("key:transport:factories", ""), SessionConfig.class);
        return session != null ? session : new SessionConfig();
    }
}
