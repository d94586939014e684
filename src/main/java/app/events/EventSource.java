package app.events;

import android.os.Bundle;

/**
 * Holds the listener type of tracked events.
 */
public final class EventSource {
    /**
     * Told of each tracked event with its parameters.
     */
    public interface Listener {
        /**
         * Called once for each tracked event; args holds that event's parameters.
         */
        void onEvent(Bundle args);
    }
}
