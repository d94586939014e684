package data;

import com.google.gson.Gson;

/**
 * Holds the Gson instance that parses partner API bodies.
 */
public class JsonHolder implements JsonParser {
    /**
     * Gson is thread-safe, so one instance can serve every call.
     */
    public final Gson parser;

    public JsonHolder(Gson parser) {
        this.parser = parser;
    }
}
