package app.bootstrap;

import java.util.List;

import reflect.TypeCapture;

/**
 * Subclassing captures List<TransportEntry> as a runtime Type for JSON parsing.
 */
public class TransportListToken extends TypeCapture<List<TransportEntry>> {
    public TransportListToken(ConfigStore store) {
    }
}
