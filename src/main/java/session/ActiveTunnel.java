/*
 * Carries the credentials a tunnel was built with, together with the connect request, its extras
 * and the session's tracking data; every field is final and set once by the constructor.
 */
package session;

import android.os.Bundle;

import app.connection.ConnectRequest;

/**
 * A tunnel built for one set of credentials.
 */
public class ActiveTunnel {
    public final String username;
    public final String password;
    public final ConnectRequest request;
    public final Bundle extras;
    public final Bundle sessionData;

    public ActiveTunnel(String username, String password, ConnectRequest request, Bundle extras, Bundle sessionData) {
        this.username = username;
        this.password = password;
        this.request = request;
        this.extras = extras;
        this.sessionData = sessionData;
    }
}
