package listeners;

import app.connection.ConnectionEvent;
import requests.Request;
import session.PendingRequest;

/**
 * Listens to a transport's traffic with the VPN server: requests the server sends (answered through
 * the listener), the state of a request waiting for its answer, and connection events.
 */
public interface TransportListener {
    /**
     * The server's request; the answer goes back through callback, not as a return value.
     */
    void apply(Request request, Listener callback);

    void applyState(PendingRequest state);

    void onEvent(ConnectionEvent event);
}
