package app.connection;

import android.os.Bundle;

/**
 * A connect call that updates the running session's rules: its extras say so
 * ("extra:update_rules").
 */
public class UpdateRulesRequest extends StartRequest {
    public UpdateRulesRequest(Transport transport, callbacks.ResultCallback listener, String virtualLocation, String reason, Bundle extras) {
        // Sending works exactly as in StartRequest; the marking comes only from the extras the
        // caller passes.
        super(transport, listener, virtualLocation, reason, extras);
    }
}
