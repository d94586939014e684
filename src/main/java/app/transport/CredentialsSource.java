/*
 * Resolves a transport name to a TransportEntry in two async steps: GetTransportsCallable reads
 * the transport configs on config.executor, then TransportCreator picks one and builds or reuses
 * its provider on the executor passed in. Providers persist across calls in the cache map, which
 * TransportCreator keys by transport name, base url and carrier id, and mediator is handed to each
 * ConnectController it creates.
 */
package app.transport;

import bolts.Task;

import app.bootstrap.AccountRepository;
import app.bootstrap.ConfigStore;
import app.bootstrap.GetTransportsCallable;
import app.bootstrap.RemoteFileListener;

import com.anchorfree.partner.api.ClientInfo;

import credentials.CredentialsProvider;

import factory.TransportFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import app.logging.Logger;

public class CredentialsSource {
    public static final Logger LOG = new Logger("SwitchableCredentialsSource");
    /**
     * A plain HashMap, read and written by TransportCreator on the executor given to this class.
     */
    public final Map<String, CredentialsProvider> cache = new HashMap<>();
    public final ConfigStore config;
    public final Executor executor;
    public final TransportFactory transportLoader;
    public AccountRepository mediator;

    public CredentialsSource(ConfigStore config, Executor executor, TransportFactory transportLoader, AccountRepository mediator) {
        this.config = config;
        this.executor = executor;
        this.transportLoader = transportLoader;
        this.mediator = mediator;
    }

    public Task<TransportEntry> loadCredentials(String transportName, ClientInfo info, RemoteFileListener transportConfig) {
        return Task.call(new GetTransportsCallable(config), config.executor)
                .continueWith(new TransportCreator(this, transportName, info, transportConfig), executor, null);
    }

}
