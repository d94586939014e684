package app.service;

import android.os.Bundle;

import app.bootstrap.HydraLoginTokenSaver;
import app.credentials.HydraCredentials;
import app.session.SessionComponent;
import app.session.StoreTokenFunction;
import app.user.User;

import bolts.Continuation;
import bolts.Task;

import java.util.HashMap;

/**
 * The login itself: sends the login method, the caller's token and the device id to /user/login,
 * stores the access token the backend issues and saves the login per carrier. It waits for the
 * answer, so a refused login faults this step.
 */
public final class SessionStartTask implements Continuation {
    public final BootstrapService service;
    public final SessionComponent session;
    public final Bundle extras;

    public SessionStartTask(BootstrapService service, SessionComponent session, Bundle extras) {
        this.service = service;
        this.session = session;
        this.extras = extras;
    }

    @Override
    public Object then(Task task) throws Exception {
        // session must be HydraCredentials; anything else throws ClassCastException and faults
        // this step.
        HydraCredentials credentials = (HydraCredentials) session;
        HashMap<String, String> params = new HashMap<>();
        params.put("auth_method", credentials.type);
        params.put("access_token", credentials.token);
        params.put("device_id", service.deviceId);
        params.put("carrier_id", service.client.clientInfo.getCarrierId());
        // Each onSuccess step runs only if the one before succeeded, so a refused login neither
        // stores a token nor saves the login.
        Task login = service.client.request("/user/login", params, User.class)
                .onSuccess(new StoreTokenFunction(service.client))
                .onSuccess(new HydraLoginTokenSaver(service.owner, credentials));
        // Blocks this step's thread until the login ends, so the next step sees the stored token.
        login.waitForCompletion();
        if (login.isFaulted()) {
            throw login.getError();
        }
        return null;
    }
}
