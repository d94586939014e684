package app.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON config changed in place by paths ("modules/viper/dns-proxy/proxy-rules"): values put at a
 * path, or a list of patch operations ({"op": "add"|"replace"|"remove", "path", "value"}) applied.
 * Text that does not parse leaves an empty config and the parse error in {@code error}; a parsed
 * text's own "error" field is kept there too.
 */
public class JsonPatch {
    public final JSONObject json;
    public final String error;

    public JsonPatch(String text) {
        JSONObject parsed;
        String parseError = null;
        try {
            // Null text also lands in the catch, as either exception.
            parsed = new JSONObject(text);
        } catch (JSONException | NullPointerException e) {
            parsed = new JSONObject();
            // String.valueOf keeps error non-null even when the exception carries no message.
            parseError = String.valueOf(e.getMessage());
        }
        this.json = parsed;
        // A parse failure's message wins over the config's own "error" field; with neither, error
        // is null.
        this.error = parseError != null ? parseError : parsed.optString("error", null);
    }

    /**
     * Objects missing on the way are created.
     */
    public void put(String path, Object value) throws JSONException {
        String[] keys = keys(path);
        // The last key is set on its parent, replacing any value already there.
        parentOf(keys, true).put(keys[keys.length - 1], value);
    }

    public void apply(JSONArray patches) throws JSONException {
        // Patches apply in order; one that throws leaves the earlier ones applied.
        for (int i = 0; i < patches.length(); i++) {
            JSONObject patch = patches.getJSONObject(i);
            String path = patch.getString("path");
            // Any op other than "remove" ("add", "replace" or none at all) puts the value; a
            // missing "value" throws JSONException.
            if ("remove".equals(patch.optString("op"))) {
                JSONObject parent = parentOf(keys(path), false);
                // Removing under a parent that does not exist does nothing.
                if (parent != null) {
                    parent.remove(keys(path)[keys(path).length - 1]);
                }
            } else {
                put(path, patch.get("value"));
            }
        }
    }

    public String toJsonString() {
        return json.toString();
    }

    /**
     * The text itself, once it is known to parse.
     */
    public static String parsed(String text) throws JSONException {
        // Parsed only so bad text throws JSONException; the text is returned unchanged.
        new JSONObject(text);
        return text;
    }

    private static String[] keys(String path) throws JSONException {
        // One leading slash is dropped: "/a/b" and "a/b" both give ["a", "b"]. "" and "/" throw.
        String trimmed = path.startsWith("/") ? path.substring(1) : path;
        if (trimmed.isEmpty()) {
            throw new JSONException("Empty path");
        }
        return trimmed.split("/");
    }

    private JSONObject parentOf(String[] keys, boolean create) throws JSONException {
        JSONObject node = json;
        for (int i = 0; i < keys.length - 1; i++) {
            // A non-object value on the way counts as missing; when creating, it is replaced by a
            // new object.
            JSONObject next = node.optJSONObject(keys[i]);
            if (next == null) {
                if (!create) {
                    return null;
                }
                next = new JSONObject();
                node.put(keys[i], next);
            }
            node = next;
        }
        return node;
    }
}
