package app.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named store of string values that a transport keeps across runs.
 */
public class KeyValueStore {
    public final SharedPreferences preferences;

    public KeyValueStore(Context context, String name) {
        // MODE_PRIVATE: the named file is readable only by this app.
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String get(String key) {
        // A missing key gives null.
        return preferences.getString(key, null);
    }

    public void put(String key, String value) {
        // apply writes to disk in the background, but a get right after already sees the new
        // value.
        preferences.edit().putString(key, value).apply();
    }
}
