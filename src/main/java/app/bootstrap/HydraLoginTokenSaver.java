/*
 * Once the preceding task finishes, stores the credentials' token and type in preferences under
 * keys suffixed with the owner's carrier id, for example "hydra_login_token:abc" for carrier
 * "abc". The task's own result or error is never looked at.
 */
package app.bootstrap;

import app.credentials.HydraCredentials;
import bolts.Continuation;
import bolts.Task;

public final class HydraLoginTokenSaver implements Continuation<Void, Void> {
    public final HydraCredentials credentials;
    public final AppComponent owner;

    public HydraLoginTokenSaver(AppComponent owner, HydraCredentials credentials) {
        this.owner = owner;
        this.credentials = credentials;
    }

    @Override public Void then(Task<Void> task) {
        // Both values go into one snapshot and are written together by a single apply.
        PreferenceStore.Snapshot editor = owner.preferences.getSnapshot();
        editor.putString(String.format("%s:%s", "hydra_login_token", owner.clientInfo.getCarrierId()), credentials.token);
        editor.putString(String.format("%s:%s", "hydra_login_type", owner.clientInfo.getCarrierId()), credentials.type);
        editor.apply();
        return null;
    }
}
