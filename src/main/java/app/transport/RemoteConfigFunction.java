/*
 * Turns the TransportEntry from CredentialsSource into a remote config load: it fails with a
 * TransportError when no usable provider came back, saves the loaded config's name in preferences,
 * looks up a RemoteConfigLoader for the session's client through ServiceLocator, and continues
 * with ReconnectFunction on the loader's task.
 */
package app.transport;

import bolts.Continuation;
import bolts.Task;
import app.bootstrap.DirectExecutor;

import android.os.Bundle;

import bootstrap.SessionConfig;
import app.bootstrap.PreferenceStore;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.RemoteConfigLoader;
import com.anchorfree.sdk.RemoteConfigRepository;
import errors.InvalidTransportException;

import credentials.CredentialsProvider;

import java.util.HashMap;

import app.di.ServiceLocator;

import token.TokenSource;

public final class RemoteConfigFunction implements Continuation {

    public final String query;
    public final String carrier;
    public final String transport;
    public final SessionConfig session;
    public final CredentialsTransportProvider service;
    /**
     * The reconnect-or-restart flag computed in connect.
     */
    public final boolean fetchFresh;
    public final Bundle extras;
    public final TokenSource token;

    public RemoteConfigFunction(CredentialsTransportProvider service, SessionConfig session, boolean fetchFresh, Bundle extras,
                                String query, TokenSource token, String carrierTransport, String carrier) {
        this.service = service;
        this.session = session;
        this.fetchFresh = fetchFresh;
        this.extras = extras;
        this.query = query;
        this.token = token;
        this.transport = carrierTransport;
        this.carrier = carrier;
    }

    @Override
    public final Object then(Task task) throws Exception {
        TransportEntry entry = (TransportEntry) task.getResult();
        CredentialsProvider source = entry == null ? null : entry.transport;
        // Throwing here faults the task connect returns; the error carries the previous token's
        // carrier as parent, the session's transport name as protocol and the client's carrier id
        // as partner.
        if (task.isFaulted() || entry == null || source == null) {
            throw service.buildError(new InvalidTransportException(), transport, carrier, session.getClientInfo().getCarrierId());
        }
        // The selected config's name, not the requested one, is saved and passed on; with an empty
        // request name they can differ, since the first config is taken.
        String newTransport = entry.carrier.getName();
        // remember the transport that was loaded
        PreferenceStore.Snapshot storage = service.storage.getSnapshot();
        storage.putString("hydrasdk:creds:transport:last", newTransport);
        storage.apply();

        ClientInfo info = session.getClientInfo();
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("client", info);
        RemoteConfigLoader remoteConfigLoader = ServiceLocator.getInstance().get(RemoteConfigLoader.class, properties);
        // fetchFresh passes MAX_CACHE_AGE to load, otherwise 0; with no loader registered, a task
        // already completed with null is used instead.
        return (remoteConfigLoader != null ? remoteConfigLoader.load(fetchFresh ? RemoteConfigRepository.MAX_CACHE_AGE : 0L) : Task.forResult(null))
                .continueWith(new ReconnectFunction(extras, session, source, query, token, transport, newTransport, entry), DirectExecutor.INSTANCE, null);
    }
}
