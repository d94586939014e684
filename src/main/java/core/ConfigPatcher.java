package core;

import org.json.JSONArray;
import org.json.JSONException;

import app.json.JsonPatch;

/**
 * The JSON config patcher under the name the peer patches use.
 */
public class ConfigPatcher extends JsonPatch {
    /**
     * A config that does not parse is an error here, so the caller keeps its unpatched config.
     */
    public ConfigPatcher(String text) throws JSONException {
        super(JsonPatch.parsed(text));
    }

    public void applyPatches(JSONArray patches) throws JSONException {
        // A failing patch reaches the caller as a JSONException. build gives the text after every
        // patch applied so far.
        apply(patches);
    }

    public String build() {
        return toJsonString();
    }
}
