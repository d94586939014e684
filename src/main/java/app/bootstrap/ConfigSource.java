package app.bootstrap;

/**
 * Where a carrier's VPN client gets its backend from.
 */
public class ConfigSource {
    public final PartnerBackend backend;

    public ConfigSource(PartnerBackend backend) {
        this.backend = backend;
    }
}
