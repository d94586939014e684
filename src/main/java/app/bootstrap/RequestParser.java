package app.bootstrap;

import android.os.Bundle;

import com.google.gson.Gson;

import bootstrap.SessionStore;

/**
 * Reads the session a start's extras carry, for the VPN service.
 */
public class RequestParser {
    public final Gson gson;

    public RequestParser(Gson gson) {
        this.gson = gson;
    }

    public ParsedRequest parse(Bundle extras) {
        // Each call builds a new SessionStore with this Gson.
        return new ParsedRequest(new SessionStore(gson).fromBundle(extras));
    }
}
