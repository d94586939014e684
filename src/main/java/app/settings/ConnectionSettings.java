package app.settings;

/**
 * A network probe: its name and the path it requests on the backend.
 */
public class ConnectionSettings {
    public final String name;
    public final String path;

    public ConnectionSettings(String name, String path) {
        // Both are stored as given; path is the one requested on the backend.
        this.name = name;
        this.path = path;
    }
}
