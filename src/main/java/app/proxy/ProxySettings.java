package app.proxy;

import java.io.File;

/**
 * Where the proxy's rule files are written.
 */
public class ProxySettings {
    public final File configFile;

    public ProxySettings(File configFile) {
        // Stored as given; nothing here creates the file or its directory.
        this.configFile = configFile;
    }
}
