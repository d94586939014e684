package errors;

/**
 * A network or HTTP failure; the cause is the IOException the call ended with.
 */
public class HttpError extends ApiError {

    public HttpError(Throwable cause) {
        // toTrackerName gives "HttpError" here rather than the IOException's class, because only a
        // plain ApiError names its cause.
        super(cause);
    }
}
