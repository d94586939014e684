package app.bootstrap;

import com.anchorfree.sdk.SessionConfig;

/**
 * A start's session as its extras carry it; the payload is the caller's session config.
 */
public class ParsedRequest {
    public final bootstrap.SessionConfig session;

    public ParsedRequest(bootstrap.SessionConfig session) {
        this.session = session;
    }

    /**
     * Returns the SDK's SessionConfig, a different type from the field's.
     */
    public SessionConfig getPayload() {
        return session.getSessionConfig();
    }
}
