package errors;

/**
 * A call made in a VPN state that does not allow it.
 */
public class WrongStateException extends ApiError {

    /**
     * The message alone reaches the caller; no cause is attached.
     */
    public WrongStateException(String message) {
        super(message);
    }
}
