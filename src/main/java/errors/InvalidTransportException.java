package errors;

/**
 * The requested transport is not one the SDK has.
 */
public class InvalidTransportException extends ApiError {

    public InvalidTransportException() {
        // This fixed text is what getGprReason reports.
        super("Invalid transport");
    }
}
