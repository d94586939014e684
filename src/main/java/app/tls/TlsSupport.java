package app.tls;

import app.logging.Logger;

/**
 * Logger of the TLS setup of the HTTP client.
 */
public final class TlsSupport {
    /**
     * A single process-wide logger shared by the TLS setup code.
     */
    public static final Logger LOGGER = new Logger("TlsSupport");
}
