package app.bootstrap;

import errors.PartnerApiException;

import errors.ApiError;
import app.logging.Logger;
import bolts.Task;
import app.theme.SdkUtils;

/**
 * Retry policy. Any error that is not a PartnerApiException is retried. For a PartnerApiException,
 * isParseError decides.
 */
public final class ErrorMapper implements Retrier.RetryPolicy {
    public static final ErrorMapper instance;

    static {
        instance = new ErrorMapper();
    }

    @Override
    public final Task delay(int i, Throwable t) {
        Logger log = VpnClient.LOG;
        // The cause is unwrapped first, so wrapped API errors are still recognized.
        Throwable cause = SdkUtils.unwrapCause(t);
        ApiError error = ApiError.unWrap(cause);
        boolean isPartnerError = error instanceof PartnerApiException;
        Boolean value;
        if (isPartnerError) {
            value = Boolean.valueOf(VpnClient.isParseError((PartnerApiException) error, "PARSE_EXCEPTION"));
        } else {
            value = Boolean.TRUE;
        }

        return Task.forResult(value);
    }
}
