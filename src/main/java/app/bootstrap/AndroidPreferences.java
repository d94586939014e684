/*
 * Backs the preference store with one Android SharedPreferences file, named "vpn_sdk_preferences"
 * by default. Reads go straight to the file. Writes are staged in a Snapshot, whose apply() copies
 * every staged value into one editor and saves them together with an asynchronous apply.
 * openStorage opens another file named after the given key and does not use the options.
 */
package app.bootstrap;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.storage.StorageOptions;

/**
 * The preference store on Android SharedPreferences.
 */
public class AndroidPreferences implements PreferenceHandle {
    public final Context context;
    public final SharedPreferences preferences;

    public AndroidPreferences(Context context) {
        this(context, "vpn_sdk_preferences");
    }

    public AndroidPreferences(Context context, String name) {
        this.context = context;
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Override
    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    @Override
    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    @Override
    public Snapshot getSnapshot() {
        return new Snapshot() {
            @Override
            public void apply() {
                SharedPreferences.Editor editor = preferences.edit();
                for (Map.Entry<String, Object> entry : values.entrySet()) {
                    // Only Long and String values can be written: any value that is not a Long
                    // goes through the String cast.
                    if (entry.getValue() instanceof Long) {
                        editor.putLong(entry.getKey(), (Long) entry.getValue());
                    } else {
                        editor.putString(entry.getKey(), (String) entry.getValue());
                    }
                }
                editor.apply();
            }
        };
    }

    /**
     * The stored keys that start with the given prefix, sorted.
     */
    @Override
    public List<String> getStringList(String prefix) {
        List<String> keys = new ArrayList<>();
        // getAll holds every key in the file, so each call scans the whole file. The matching keys
        // are sorted as text, so "k10" comes before "k2".
        for (String key : preferences.getAll().keySet()) {
            if (key.startsWith(prefix)) {
                keys.add(key);
            }
        }
        Collections.sort(keys);
        return keys;
    }

    @Override
    public PreferenceHandle openStorage(String key, StorageOptions options) {
        return new AndroidPreferences(context, key);
    }
}
