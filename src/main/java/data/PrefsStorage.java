package data;

import android.content.Context;

import app.bootstrap.AndroidPreferences;
import app.bootstrap.PreferenceStore;
import app.storage.StorageConfig;

/**
 * The preference storage of each carrier, a separate store per carrier id.
 */
public class PrefsStorage {
    public final Context context;
    public final StorageConfig config;

    public PrefsStorage(Context context, StorageConfig config) {
        this.context = context;
        this.config = config;
    }

    public PreferenceStore getStorage(String carrierId) {
        // A new wrapper is made on each call. The store name includes the carrier id, so different
        // carriers never share values.
        return new AndroidPreferences(context, "sdk:carrier:" + carrierId);
    }
}
