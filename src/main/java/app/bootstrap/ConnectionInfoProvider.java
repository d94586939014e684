package app.bootstrap;

/**
 * Source of connection details for the probes; the SDK's own has none.
 */
public interface ConnectionInfoProvider {
}
