/*
 * Runs one probe by appending the probe's path to a base URL and asking the HttpProbe for it.
 */
package app.bootstrap;

import app.settings.ConnectionSettings;

import java.util.Collections;
import java.util.List;

/**
 * Runs the network probes against a backend.
 */
public class ProbeRunner {
    public final HttpProbe httpProbe;
    public final List<ConnectionSettings> probes;
    public final ConnectionInfoProvider infoProvider;

    public ProbeRunner(HttpProbe httpProbe, List<ConnectionSettings> probes, ConnectionInfoProvider infoProvider) {
        this.httpProbe = httpProbe;
        this.probes = probes;
        this.infoProvider = infoProvider;
    }

    public List<ProbeResult> run(ConnectionSettings probe, String baseUrl) {
        // Plain concatenation: base "host" with path "/check" gives "host/check". The separator
        // has to come from one of them. The result is an immutable one-element list.
        return Collections.singletonList(httpProbe.probe(baseUrl + probe.path));
    }
}
