package app.service;

import app.bootstrap.AppComponent;
import app.logging.Logger;
import app.session.PartnerApiClient;

import java.util.concurrent.Executor;

/**
 * The login service of one carrier: the partner API client, the device id sent with a login and
 * the executor the login steps run on. owner is set by the client it belongs to.
 */
public class BootstrapService {
    public static final Logger LOG = new Logger("BootstrapService");
    public final PartnerApiClient client;
    public final String deviceId;
    public final Executor executor;
    /**
     * Unset at construction; SessionStartTask passes it to the login saver, so it must be set
     * before a login runs.
     */
    public AppComponent owner;

    public BootstrapService(PartnerApiClient client, String deviceId, Executor executor) {
        this.client = client;
        this.deviceId = deviceId;
        this.executor = executor;
    }
}
