package model;

/**
 * A raw partner API answer: the body text and the HTTP status code.
 */
public class AuthResponse {
    public final String body;
    public final int statusCode;

    public AuthResponse(String body, int statusCode) {
        this.body = body;
        this.statusCode = statusCode;
    }

    @Override
    public String toString() {
        return statusCode + " " + body;
    }
}
