package app.bootstrap;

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
}
