/*
 * Merges the Cnl lists of several repositories into one list for a transport key. Each repository
 * is asked in list order, and its entries are added to a fresh result list.
 */
package app.bootstrap;

import java.util.ArrayList;
import java.util.List;

import app.logging.Logger;

public class CombinedCnlRepository implements CnlRepository {
    public static final Logger combinedLog = new Logger("CombinedCnlRepository");
    public final List<CnlRepository> repositories;

    public CombinedCnlRepository(List<CnlRepository> repositories) {
        this.repositories = repositories;
    }

    @Override
    public List<Cnl> findCnls(String transportKey) {
        // A new list is built on each call, so callers never get one repository's own list back.
        ArrayList<Cnl> cnls = new ArrayList<>();
        for (CnlRepository repository : this.repositories) {
            try {
                cnls.addAll(repository.findCnls(transportKey));
            } catch (Throwable th) {
                combinedLog.error(th);
            }
        }
        return cnls;
    }
}
