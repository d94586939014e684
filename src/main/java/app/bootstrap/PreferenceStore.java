/*
 * Abstraction over key-value settings storage. It offers typed reads that take a default, a
 * Snapshot that batches writes, a string-list read and a way to open a separate storage handle by
 * key.
 */
package app.bootstrap;

import app.storage.StorageOptions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface PreferenceStore {
    /**
     * Pending writes: the values put here are stored together by apply().
     */
    abstract class Snapshot {
        /**
         * Keys are unique, so putting the same key twice keeps only the last value; putLong stores
         * its value boxed as a Long.
         */
        public final Map<String, Object> values = new HashMap<>();

        public void putString(String key, String value) {
            values.put(key, value);
        }

        public void putLong(String key, long value) {
            values.put(key, value);
        }

        public abstract void apply();
    }

    String getString(String key, String defValue);

    long getLong(String key, long defValue);

    Snapshot getSnapshot();

    List<String> getStringList(String key);

    PreferenceHandle openStorage(String key, StorageOptions options);
}
