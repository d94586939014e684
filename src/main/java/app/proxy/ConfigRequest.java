package app.proxy;

import java.util.Map;

/**
 * A request for the base config of one proxy id.
 */
public class ConfigRequest {
    public final String id;
    public final Map<String, String> params;
    public final Map<String, String> extras;

    public ConfigRequest(String id, Map<String, String> params, Map<String, String> extras) {
        // The maps are stored as passed, so later changes to them show through.
        this.id = id;
        this.params = params;
        this.extras = extras;
    }
}
