/*
 * Contract for building a connection URL and a matching request header from credentials, a country
 * code, an alias and the session config.
 */
package app.bootstrap;

import app.user.Credentials;
import com.anchorfree.sdk.SessionConfig;

public interface TokenProvider {
    String buildUrl(Credentials credentials, String countryCode, String alias, SessionConfig sessionConfig);

    String buildHeader(Credentials credentials, SessionConfig sessionConfig);
}
