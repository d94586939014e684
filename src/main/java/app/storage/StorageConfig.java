package app.storage;

import android.content.Context;

import app.bootstrap.PrefsBackedComponent;

/**
 * Where the SDK keeps its stored state: the app context and the preference-backed config source.
 */
public class StorageConfig {
    /**
     * Both references are stored as passed in. Nothing here checks either one for null.
     */
    public final Context context;
    public final PrefsBackedComponent source;

    public StorageConfig(Context context, PrefsBackedComponent source) {
        this.context = context;
        this.source = source;
    }
}
