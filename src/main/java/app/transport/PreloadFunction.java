package app.transport;

import bolts.Continuation;
import bolts.Task;

import android.os.Bundle;

import credentials.CredentialsProvider;

public final class PreloadFunction implements Continuation {

    public final String transportName;
    public final Bundle extras;

    public PreloadFunction(String name, Bundle extras) {
        this.transportName = name;
        this.extras = extras;
    }

    @Override
    public final Object then(Task task) {
        TransportEntry entry = (TransportEntry) task.getResult();
        // Preloads only when task.isFaulted() is false and the entry carries a provider;
        // otherwise it returns without a sign.
        if (!task.isFaulted() && entry != null) {
            CredentialsProvider provider = entry.transport;
            if (provider != null) {
                provider.preloadCredentials(transportName, extras);
            }
        }
        return null;
    }
}
