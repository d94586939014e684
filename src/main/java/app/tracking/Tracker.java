package app.tracking;

/**
 * Holds the type of a tracker delegate the SDK creates from its config.
 */
public final class Tracker {
    /**
     * A tracker delegate created from a class name; it receives the tracked events.
     */
    public interface TrackerDelegate extends EventTracker.Delegate {
    }
}
