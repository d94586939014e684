package app.config;

/**
 * A source of the SDK's stored config (PrefsBackedComponent).
 */
public interface ConfigSource {
}
