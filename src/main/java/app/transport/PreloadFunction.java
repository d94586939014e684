package app.transport;

import android.os.Bundle;

import credentials.CredentialsProvider;

public final class PreloadFunction implements o2.i_2 {

    public final String transportName;
    public final Bundle extras;

    public PreloadFunction(String name, Bundle extras) {
        this.transportName = name;
        this.extras = extras;
    }

    @Override
    public final Object a(o2.k_2 task) {
        TransportEntry e = (TransportEntry) task.l();
        // Preloads only when task.o() is false and the entry carries a provider; otherwise it
        // returns without a sign.
        if (!task.o() && e != null) {
            CredentialsProvider t = e.transport;
            if (t != null) {
                t.preloadCredentials(transportName, extras);
            }
        }
        return null;
    }
}
