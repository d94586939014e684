/*
 * Builds a request URL with the parent builder, then fills the "%SERVER_IP%" placeholder with an
 * IP taken from the credentials.
 */
package app.bootstrap;

import android.text.TextUtils;

import java.io.IOException;

import org.json.JSONException;

import app.environment.Environment;
import app.request.RequestParams;
import app.request.UrlBuilder;
import app.user.Credentials;

public class ServerIpPlaceholderResolver extends UrlBuilder {

    public ServerIpPlaceholderResolver(Environment environment, int networkCode) {
        super(environment, networkCode);
    }

    @Override public String buildUrl(RequestParams data, Credentials credentials)
            throws IOException, JSONException {
        String url = super.buildUrl(data, credentials);

        String ip = "";
        // The credentials' own server IP wins; when it is null or empty, the first entry of the
        // server list is used, and with no servers the placeholder becomes an empty string.
        if (TextUtils.isEmpty(credentials.getServerIp())) {
            if (credentials.getServers() != null && credentials.getServers().size() > 0) {
                ip = credentials.getServers().get(0).getIp();
                // Null becomes an empty string because String.replace throws on a null
                // replacement.
                if (ip == null) {
                    ip = "";
                }
            }
        } else {
            ip = credentials.getServerIp();
            if (ip == null) {
                ip = "";
            }
        }
        return url.replace("%SERVER_IP%", ip);
    }
}
