package app.patch;

import org.json.JSONException;

import app.json.JsonPatch;

/**
 * The JSON config patcher under the name the local patch uses.
 */
public class ConfigPatch extends JsonPatch {
    /**
     * A config that does not parse is an error here, so the caller keeps its unpatched config.
     */
    public ConfigPatch(String text) throws JSONException {
        // parsed throws before super runs, so bad text never becomes JsonPatch's empty config.
        super(JsonPatch.parsed(text));
    }
}
