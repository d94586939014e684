package app.credentials;

/**
 * A login method (type) and the token the caller logs in with; saved per carrier after a login.
 */
public class HydraCredentials {
    public final String type;
    public final String token;

    /**
     * Neither value is checked; null or empty strings are kept as given.
     */
    public HydraCredentials(String type, String token) {
        this.type = type;
        this.token = token;
    }
}
