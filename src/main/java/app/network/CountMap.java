/*
 * Holds integer counts keyed by string, reporting zero for any key never stored.
 */
package app.network;

import java.util.HashMap;
import java.util.Map;

public class CountMap {
    public final Map<String, Integer> counts = new HashMap<>();

    public int getCount(String key) {
        Integer count = counts.get(key);
        return count == null ? 0 : count;
    }
}
