package app.bootstrap;

import app.storage.StorageOptions;

import java.util.List;

public interface PreferenceStore {
    /**
     * Marker type with no methods; callers cast it to the concrete editor to write values.
     */
    interface Snapshot {}

    String getString(String key, String defValue);

    long getLong(String key, long defValue);

    Snapshot getSnapshot();

    List<String> getStringList(String key);

    PreferenceHandle openStorage(String key, StorageOptions options);
}
