package app.network;

import java.util.HashMap;
import java.util.Map;

public class CountMap {
    public final Map<String, Integer> counts = new HashMap<>();

    /**
     * Missing keys and null-mapped keys both read as 0.
     */
    public int getCount(String key) {
        Integer v = counts.get(key);
        return v == null ? 0 : v;
    }
}
