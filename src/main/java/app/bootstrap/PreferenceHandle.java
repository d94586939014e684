package app.bootstrap;

/**
 * A separately named preference storage, opened through PreferenceStore.openStorage.
 */
public interface PreferenceHandle extends PreferenceStore {
}
