package app.connection;

import android.os.Bundle;

/**
 * Something that happened on the VPN connection, by name, with its details.
 */
public class ConnectionEvent {
    public final String name;
    public final Bundle details;

    /**
     * The details bundle is kept as given, not copied.
     */
    public ConnectionEvent(String name, Bundle details) {
        this.name = name;
        this.details = details;
    }
}
