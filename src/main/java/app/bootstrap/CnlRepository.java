/*
 * Declares a lookup for the Cnl entries that belong to a transport key.
 */
package app.bootstrap;

import java.util.List;

import app.logging.Logger;

public interface CnlRepository {
    static final Logger LOG = new Logger("CnlRepository");

    List<Cnl> findCnls(String transportKey);
}
