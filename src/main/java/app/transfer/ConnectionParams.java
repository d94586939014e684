package app.transfer;

import app.connection.ServerConfig;

/**
 * The parameters of the current connection: why it was started and the config it runs with.
 */
public class ConnectionParams {
    /**
     * Volatile, so a write on one thread is seen by readers on others.
     */
    public volatile String reason;
    public volatile ServerConfig config;
}
