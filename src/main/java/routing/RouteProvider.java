package routing;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

/**
 * A source of the routes (domains or addresses) a fireshield rule applies to.
 */
public class RouteProvider {
    /**
     * How the SDK's Gson writes and reads route providers: by their fields, which is Gson's own
     * way, so the factory leaves every type to Gson.
     */
    public static final TypeAdapterFactory SERIALIZER = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // Returning null tells Gson this factory does not handle the type, so Gson's
            // reflective adapter is used.
            return null;
        }
    };

    public final String type;
    public final List<String> domains;
    public final Map<String, Object> params;

    /**
     * A provider with no domain list (null) routes by its type and params alone.
     */
    public RouteProvider(String type, List<String> domains, Map<String, Object> params) {
        this.type = type;
        this.domains = domains;
        this.params = params;
    }

    public String getType() {
        return type;
    }

    public boolean isDomainBased() {
        // Domain-based means a list exists, even an empty one.
        return domains != null;
    }

    public List<String> getDomains(Context context) {
        return domains;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    /**
     * Writes the domains, one a line, to a new file in the given directory; null without domains.
     */
    public File writeDomainsFile(Context context, File dir) throws IOException {
        if (domains == null) {
            return null;
        }
        // type is the file name prefix; createTempFile rejects a prefix shorter than three
        // characters.
        File file = File.createTempFile(type, ".txt", dir);
        // The trailing newline ends the last line too: ["a","b"] gives "a\nb\n", and an empty list
        // gives "\n".
        Files.write(file.toPath(), String.join("\n", domains).concat("\n").getBytes(StandardCharsets.UTF_8));
        return file;
    }
}
