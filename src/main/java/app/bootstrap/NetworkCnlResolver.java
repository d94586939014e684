package app.bootstrap;

import java.util.ArrayList;
import java.util.List;

import app.netinfo.NetworkInfoProvider;

/**
 * Looks up the CNL entries for the network the device is on, in the given repository.
 */
public class NetworkCnlResolver {
    public final NetworkInfoProvider networkInfo;
    public final CnlRepository repository;

    public NetworkCnlResolver(NetworkInfoProvider networkInfo, CnlRepository repository) {
        this.networkInfo = networkInfo;
        this.repository = repository;
    }

    /**
     * The transport's CNL entries that name the current Wi-Fi network; none off Wi-Fi.
     */
    public List<Cnl> findForCurrentNetwork(String transport) {
        // The SSID is read once, so every entry is compared with the same value.
        String ssid = networkInfo.currentSsid();
        List<Cnl> found = new ArrayList<>();
        for (Cnl cnl : repository.findCnls(transport)) {
            // A null SSID matches nothing. Matching is exact and case-sensitive.
            if (ssid != null && ssid.equals(cnl.ssid)) {
                found.add(cnl);
            }
        }
        // A new list on each call, in the repository's order.
        return found;
    }
}
