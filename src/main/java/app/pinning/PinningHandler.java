package app.pinning;

import java.util.List;
import java.util.Map;

import okhttp3.CertificatePinner;

/**
 * Refuses a connection whose certificate chain has none of its host's pins.
 */
public class PinningHandler {
    public final CertificatePinner pinner;

    public PinningHandler(PinningConfig config) {
        CertificatePinner.Builder builder = new CertificatePinner.Builder();
        for (Map.Entry<String, List<String>> host : config.pins.entrySet()) {
            // A pin that is not "sha256/" or "sha1/" plus base64 makes add throw
            // IllegalArgumentException, and no pinner is built.
            builder.add(host.getKey(), host.getValue().toArray(new String[0]));
        }
        this.pinner = builder.build();
    }
}
