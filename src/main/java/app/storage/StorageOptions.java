package app.storage;

/**
 * How a named preference storage is opened (PreferenceStore.openStorage). No option is read yet.
 */
public final class StorageOptions {
}
