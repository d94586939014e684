package app.tracking;

import android.os.Bundle;

/**
 * Holds the delegate type that receives tracked events.
 */
public final class EventTracker {
    /**
     * Receives each tracked event by name with its parameters.
     */
    public interface Delegate {
        /**
         * This is the only abstract method, so implementations can be lambdas.
         */
        void track(String event, Bundle args);
    }
}
