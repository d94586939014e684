package errors;

/**
 * Credentials for the VPN could not be got or were rejected.
 */
public class CredentialsException extends ApiError {

    public CredentialsException(String message) {
        super(message);
    }

    public CredentialsException(Throwable cause) {
        // The message becomes the cause's toString, while the tracker name stays
        // CredentialsException.
        super(cause);
    }
}
