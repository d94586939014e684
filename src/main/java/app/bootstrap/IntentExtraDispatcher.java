/*
 * Delivers the parcelable stored under extra:object in an intent to every listener in the
 * notifier's registry; the value may be null when the extra is absent.
 */
package app.bootstrap;

import android.content.Intent;
import android.os.Parcelable;

import java.util.concurrent.Callable;

public final class IntentExtraDispatcher implements Callable<Void> {

    public final Intent intent;
    public final ListenerRegistry.Notifier notifier;

    public IntentExtraDispatcher(ListenerRegistry.Notifier notifier, Intent intent) {
        this.notifier = notifier;
        this.intent = intent;
    }

    @Override
    public Void call() {
        // Registrations that lock the same list cannot change it mid-iteration; listeners run
        // while this lock is held.
        synchronized (notifier.registry.listeners) {
            Parcelable parcelable = intent.getParcelableExtra("extra:object");
            for (ResultListener resultListener : notifier.registry.listeners) {
                resultListener.onResult(parcelable);
            }
            return null;
        }
    }
}
