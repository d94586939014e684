package app.bootstrap;

import java.util.ArrayList;
import java.util.List;

import app.logging.Logger;

public class CombinedCnlRepository implements CnlRepository {
    public static final Logger combinedLog = new Logger("CombinedCnlRepository");
    public final List<CnlRepository> repositories;

    public CombinedCnlRepository(List<CnlRepository> list) {
        this.repositories = list;
    }

    /**
     * Merges results in list order and keeps duplicates. A repository that throws is logged and
     * skipped, so one failure does not empty the combined result.
     */
    @Override
    public List<Cnl> findCnls(String str) {
        ArrayList<Cnl> arrayList = new ArrayList<>();
        for (CnlRepository cnlRepository : this.repositories) {
            try {
                arrayList.addAll(cnlRepository.findCnls(str));
            } catch (Throwable th) {
                combinedLog.error(th);
            }
        }
        return arrayList;
    }
}
