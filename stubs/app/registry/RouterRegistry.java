// Stand-in for the native tunnel transport's router registry: routers are made by factories named in the transport's config, each given a map of what it needs.
package app.registry;

import java.util.Map;

public class RouterRegistry {
    public interface Factory {
        Object create(Map<String, Object> data);
    }
}
