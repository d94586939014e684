package session;

import android.os.Bundle;

import app.connection.ConnectRequest;
import app.network.RequestKey;

/**
 * The VPN session the client started: where it asked to connect and with what, whether it is
 * still wanted, and the tunnel it runs on.
 */
public class Session {
    public volatile boolean active;
    public volatile boolean stopped;
    public volatile RequestKey requestKey;
    public volatile ActiveTunnel tunnel;
    public String virtualLocation;
    public ConnectRequest request;
    public Bundle extras;

    /**
     * Synchronized so the request fields and both flags change together; a start always clears
     * stopped.
     */
    public synchronized void start(String virtualLocation, ConnectRequest request, Bundle extras) {
        this.virtualLocation = virtualLocation;
        this.request = request;
        this.extras = extras;
        this.active = true;
        this.stopped = false;
    }

    /**
     * After this call, active is always the opposite of stopped.
     */
    public void markStopped(boolean stopped) {
        this.stopped = stopped;
        this.active = !stopped;
    }

    public void setTunnel(ActiveTunnel tunnel) {
        this.tunnel = tunnel;
    }

    /**
     * Keeps request, extras and stopped; only the running tunnel and key are cleared.
     */
    public synchronized void reset() {
        active = false;
        tunnel = null;
        requestKey = null;
    }
}
