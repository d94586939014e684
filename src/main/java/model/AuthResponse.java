package model;

import java.io.Serializable;

/**
 * A raw partner API answer: the body text and the HTTP status code. Serializable, as the remote
 * config it carries travels in a start's extras.
 */
public class AuthResponse implements Serializable {
    public final String body;
    public final int statusCode;

    public AuthResponse(String body, int statusCode) {
        this.body = body;
        this.statusCode = statusCode;
    }

    @Override
    public String toString() {
        // Status first, then body: a 404 with body "none" gives "404 none".
        return statusCode + " " + body;
    }
}
