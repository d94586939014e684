package app.bootstrap;

import app.service.BootstrapService;

import com.anchorfree.partner.api.ClientInfo;

/**
 * The parts of a carrier's backend client that the login steps read: the login service, the
 * preference store and the carrier.
 */
public class AppComponent {
    public final BootstrapService service;
    public final PreferenceStore preferences;
    public final ClientInfo clientInfo;

    /**
     * Holds the three parts as given. None is checked for null.
     */
    public AppComponent(BootstrapService service, PreferenceStore preferences, ClientInfo clientInfo) {
        this.service = service;
        this.preferences = preferences;
        this.clientInfo = clientInfo;
    }
}
