package errors;

/**
 * Binding to an SDK service failed.
 */
public class ServiceBindException extends ApiError {

    public ServiceBindException() {
        // This fixed text is what getGprReason reports.
        super("Failed to bind service");
    }
}
