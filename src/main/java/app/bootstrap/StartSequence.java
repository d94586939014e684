package app.bootstrap;

/**
 * The steps of a VPN connect started through ConnectTaskFactory.
 */
public final class StartSequence {
    /**
     * Private constructor: the class only holds the step types.
     */
    private StartSequence() {
    }

    /**
     * The value the connect pipeline starts from.
     */
    public static final class InitialStep {
    }
}
