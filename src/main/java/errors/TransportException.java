package errors;

/**
 * A transport could not start a connection.
 */
public class TransportException extends ApiError {

    /**
     * Thrown when a transport cannot start; the message says why.
     */
    public TransportException(String message) {
        super(message);
    }
}
