package app.session;

/**
 * Where the partner API client reads the access token from; SessionData is the one kind.
 */
public interface TokenSource {
    /**
     * Read through HasTokenCallable and TokenCallable to check for the access token and fetch it.
     */
    String getToken();
}
