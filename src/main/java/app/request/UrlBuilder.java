package app.request;

import java.io.IOException;

import org.json.JSONException;

import app.environment.Environment;
import app.user.Credentials;

/**
 * Builds the transport's config text for a request; subclasses fill in what depends on the
 * credentials.
 */
public class UrlBuilder {
    public final Environment environment;
    public final int networkCode;

    public UrlBuilder(Environment environment, int networkCode) {
        this.environment = environment;
        this.networkCode = networkCode;
    }

    public String buildUrl(RequestParams data, Credentials credentials) throws IOException, JSONException {
        // The base ignores credentials and returns the request's config as is; subclasses override
        // to use them.
        return data.config;
    }
}
