package listeners;

import android.os.Bundle;

/**
 * Receives the answer to a request.
 */
public interface Listener {
    /**
     * result holds the answer's values; the keys depend on the request.
     */
    void onResult(Bundle result);
}
