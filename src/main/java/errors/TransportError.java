package errors;

import java.util.Map;

/**
 * A transport failure with the tracking parameters of the attempt (parent_caid, server_protocol,
 * partner_carrier); the cause is the error the transport gave.
 */
public class TransportError extends ApiError {
    public final Map<String, String> params;

    public TransportError(Map<String, String> params, ApiError cause) {
        // The tracker name stays TransportError; the transport's own error is reachable only
        // through getCause.
        super(cause);
        this.params = params;
    }
}
