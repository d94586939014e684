/*
 * A stateless continuation that tells every registered config-loaded callback, then passes the
 * previous task's result through unchanged. The class lock is held while walking the shared static
 * listener list.
 */
package app.bootstrap;

import com.anchorfree.sdk.RemoteConfigLoader;

import model.AuthResponse;
import bolts.Continuation;
import bolts.Task;

public final class RemoteConfigNotifier implements Continuation<AuthResponse, AuthResponse> {
    public static final RemoteConfigNotifier INSTANCE = new RemoteConfigNotifier();

    @Override
    public AuthResponse then(Task task) {
        synchronized (RemoteConfigLoader.class) {
            for (RemoteConfigLoader.Callback callback : RemoteConfigLoader.listeners) {
                callback.onLoaded();
            }
        }
        return (AuthResponse) task.getResult();
    }
}
