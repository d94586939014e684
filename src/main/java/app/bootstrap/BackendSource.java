package app.bootstrap;

/**
 * Where a carrier's VPN client gets its backend from.
 */
public class BackendSource {
    public final PartnerBackend backend;

    /**
     * The backend is stored as given and not checked.
     */
    public BackendSource(PartnerBackend backend) {
        this.backend = backend;
    }
}
