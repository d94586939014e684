package app.bootstrap;

import app.logging.Logger;

/**
 * Logger of the connection test steps.
 */
public final class ConnectionLog {
    /**
     * One shared logger, so every test step logs under "ConnectionTest".
     */
    public static final Logger LOG = new Logger("ConnectionTest");
}
