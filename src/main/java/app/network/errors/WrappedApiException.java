/*
 * Wraps any Throwable as an ApiException, keeping it as the cause.
 */
package app.network.errors;

public class WrappedApiException extends ApiException {

    public WrappedApiException(Throwable throwable) {
        super(throwable);
    }
}
