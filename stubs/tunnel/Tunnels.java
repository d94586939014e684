// Stand-in for the device's tunnels: a tunnel for new credentials is only recorded as the active one.
package tunnel;

import android.os.Bundle;

import app.connection.ConnectRequest;
import session.ActiveTunnel;

public class Tunnels {
    public volatile ActiveTunnel active;

    public ActiveTunnel create(String username, String password, ConnectRequest request, Bundle extras, Bundle sessionData) {
        return new ActiveTunnel(username, password, request, extras, sessionData);
    }

    public void activate(ActiveTunnel tunnel) {
        active = tunnel;
    }
}
