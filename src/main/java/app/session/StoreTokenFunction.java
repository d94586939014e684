/*
 * A continuation run once a user is obtained. It saves the user's access token into the session
 * preferences, clears the cached credentials, and passes the same user on.
 */
package app.session;

import android.text.TextUtils;

import app.bootstrap.CredentialsManager;
import app.bootstrap.PreferenceStore;
import app.bootstrap.SessionData;

import bolts.Continuation;
import bolts.Task;

import app.user.User;

import java.util.Objects;

public final class StoreTokenFunction implements Continuation {
    public final PartnerApiClient client;


    @Override
    public final Object then(Task task) {
        // A null user fails the continuation with NullPointerException before anything is written.
        Objects.requireNonNull((User) task.getResult());
        String token = ((User) task.getResult()).getAccessToken();
        SessionData sessionData = (SessionData) client.tokenSource;
        PreferenceStore.Snapshot editor = sessionData.preferenceStore.getSnapshot();
        // When a suffix is set, it is appended after a dot, so sessions with different suffixes
        // keep separate tokens; an empty suffix uses the bare key.
        editor.putString(!TextUtils.isEmpty(sessionData.suffix) ? String.format("%s.%s", "com.anchorfree.hydrasdk.KEY_ACCESS_TOKEN", sessionData.suffix) : "com.anchorfree.hydrasdk.KEY_ACCESS_TOKEN", token);
        editor.apply();
        ((CredentialsManager) client.credentialsSource).clear();
        return (User) task.getResult();
    }

    public StoreTokenFunction(PartnerApiClient partnerApiClient) {
        this.client = partnerApiClient;
    }
}
