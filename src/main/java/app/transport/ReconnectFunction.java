/*
 * Final step of connect: stores the remote config result in extras under extra:remote:config,
 * marks a reconnecting session with reason a_reconnect, and packs extras, session, transport,
 * token and TransportEntry into the LoadRequest that load consumes next.
 */
package app.transport;

import bolts.Continuation;
import bolts.Task;

import android.os.Bundle;

import bootstrap.SessionConfig;

import credentials.CredentialsProvider;

import java.io.Serializable;

import token.TokenSource;

public final class ReconnectFunction implements Continuation {

    public final Bundle extras;
    public final SessionConfig session;
    public final CredentialsProvider transport;
    public final String query;
    public final TokenSource token;
    public final String transportName;
    public final String carrier;
    public final TransportEntry entry;

    public ReconnectFunction(Bundle extras, SessionConfig session, CredentialsProvider transport, String query, TokenSource token,
                             String carrierTransport, String carrier, TransportEntry entry) {
        this.extras = extras;
        this.session = session;
        this.transport = transport;
        this.query = query;
        this.token = token;
        // carrierTransport is the previous token's carrier id from connect, kept under the name
        // transportName.
        this.transportName = carrierTransport;
        this.carrier = carrier;
        this.entry = entry;
    }

    @Override
    public final Object then(Task task) {
        // task.getResult() must be Serializable or null, or the cast throws. This same extras
        // bundle then travels inside the LoadRequest.
        extras.putSerializable("extra:remote:config", (Serializable) task.getResult());
        // Only a reconnect changes the reason; a restart, though also fresh upstream, keeps its
        // own.
        if (session.isReconnect()) {
            session.getSessionInfo().updateReason("a_reconnect");
        }
        return new LoadRequest(transport, query, token, transportName, carrier, session, extras, entry);
    }
}
