package errors;

/**
 * An error answer of the partner backend; the message is the backend's result code
 * (for example "PARSE_EXCEPTION").
 */
public class PartnerApiException extends ApiError {

    public PartnerApiException(String message) {
        // The result code is the message, so getGprReason reports it unchanged.
        super(message);
    }
}
