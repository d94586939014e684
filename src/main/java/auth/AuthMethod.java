package auth;

import app.credentials.HydraCredentials;
import app.session.SessionComponent;

/**
 * How the caller logs in to the partner backend: a method name (for example "anonymous") and the
 * caller's token for it.
 */
public class AuthMethod extends HydraCredentials implements SessionComponent {

    public AuthMethod(String type, String token) {
        // The method name and token go unchanged to HydraCredentials.
        super(type, token);
    }
}
