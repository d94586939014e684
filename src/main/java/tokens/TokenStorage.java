package tokens;

import app.clientfactory.ClientSession;
import app.network.errors.ApiException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Gives each partner API request its own key and keeps the last error of the requests that
 * failed; a success clears its key. Also sets how many times a backend job is tried.
 */
public class TokenStorage implements ClientSession {
    public final String name;
    public final int maxRetries;
    public final Map<String, ApiException> errors = new ConcurrentHashMap<>();
    public final AtomicInteger counter = new AtomicInteger();

    public TokenStorage(String name, int maxRetries) {
        this.name = name;
        this.maxRetries = maxRetries;
    }

    public String getTokenKey() {
        // Keys are unique per instance: name "api" gives "api:1", then "api:2"; incrementAndGet
        // keeps them unique across threads.
        return name + ":" + counter.incrementAndGet();
    }

    public void clear(String key) {
        errors.remove(key);
    }

    public void setError(String key, ApiException error) {
        // A later failure under the same key replaces the earlier error.
        errors.put(key, error);
    }

    public int getMaxRetries() {
        return maxRetries;
    }
}
