/*
 * Looks up CNL entries stored locally as JSON in preferences, keyed per transport.
 */
package app.bootstrap;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class LocalCnlRepository implements CnlRepository {

    static final String CONFIG_EXTRA_CNL = "data:cnl:config:local";

    public final Gson jsonParser;
    public final PreferenceStore preferences;

    @Override
    public List<Cnl> findCnls(String transportKey) {
        // The transport key is appended directly to the prefix. For example, transport key x reads
        // the key data:cnl:config:localx.
        String json = preferences.getString(CONFIG_EXTRA_CNL + transportKey, "");
        List<Cnl> cnls = jsonParser.fromJson(json, new TypeToken<List<Cnl>>() {
        }.getType());
        // A missing entry reads as an empty string, which Gson parses to null, so callers get a
        // new empty list instead of null.
        return cnls == null ? new ArrayList<Cnl>() : cnls;
    }

    public LocalCnlRepository(Gson jsonParser, PreferenceStore preferences) {
        this.jsonParser = jsonParser;
        this.preferences = preferences;
    }
}
