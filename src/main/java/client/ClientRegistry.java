package client;

import app.bootstrap.ClientComponents;

/**
 * The process's SDK client parts, set by the last UnifiedSdk built.
 */
public enum ClientRegistry {
    INSTANCE;

    /**
     * Volatile, so components set on one thread are seen on others. The last write wins.
     */
    public volatile ClientComponents components;
}
