/*
 * Gson type token whose getType() describes List of TransportConfig, used to deserialize the
 * stored transport list.
 */
package app.bootstrap;

import java.util.List;

import bootstrap.TransportConfig;

import com.google.gson.reflect.TypeToken;

public class TransportListToken extends TypeToken<List<TransportConfig>> {
    public TransportListToken(ConfigStore store) {
    }
}
