/*
 * Retry policy for login that answers every failure with an already completed task holding a
 * Boolean.
 */
package app.bootstrap;

import errors.PartnerApiException;

import errors.ApiError;
import bolts.Task;
import app.theme.SdkUtils;

public final class LoginRetryPolicy implements Retrier.RetryPolicy {
    public static final LoginRetryPolicy instance;

    static {
        instance = new LoginRetryPolicy();
    }

    @Override
    public final Task delay(int attemptsLeft, Throwable throwable) {
        // The throwable is unwrapped to its cause and cast to ApiError. Only a PartnerApiException
        // is checked, by passing it to VpnClient.isParseError with "PARSE_EXCEPTION"; any other
        // error gives TRUE. attemptsLeft is not read.
        Throwable cause = SdkUtils.unwrapCause(throwable);
        ApiError error = ApiError.cast(cause);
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
