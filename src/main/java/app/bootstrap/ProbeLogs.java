package app.bootstrap;

import app.logging.Logger;

/**
 * Logger of the network probe steps.
 */
public final class ProbeLogs {
    /**
     * One shared logger tagged "NetworkProbe".
     */
    public static final Logger logger = new Logger("NetworkProbe");
}
