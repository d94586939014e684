package di;

/**
 * Which log sink the SDK uses: the class named by delegateName, or the SDK's own
 * DefaultLogDelegate when it is null.
 */
public class LogConfig {
    /**
     * Fully qualified class name; null selects DefaultLogDelegate.
     */
    public String delegateName;
}
