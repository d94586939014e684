package app.request;

/**
 * The request a transport config is built for: the config text the backend handed over.
 */
public class RequestParams {
    public final String config;

    public RequestParams(String config) {
        // Stored as given; the base UrlBuilder returns it unchanged.
        this.config = config;
    }
}
