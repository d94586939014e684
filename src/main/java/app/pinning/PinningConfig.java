package app.pinning;

import java.util.List;
import java.util.Map;

/**
 * Certificate pins per host name, each "sha256/<base64 of the public key hash>".
 */
public class PinningConfig {
    /**
     * Each entry becomes one CertificatePinner rule, so host keys follow its host pattern syntax.
     */
    public final Map<String, List<String>> pins;

    public PinningConfig(Map<String, List<String>> pins) {
        this.pins = pins;
    }
}
