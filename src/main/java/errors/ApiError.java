package errors;

import android.os.Bundle;

import java.io.IOException;

/**
 * The SDK's own error. Any other throwable that crosses an SDK boundary is wrapped in one (see
 * cast), so callbacks and listeners always receive an ApiError.
 */
public class ApiError extends Exception {

    public ApiError(String message) {
        super(message);
    }

    public ApiError(Throwable cause) {
        super(cause);
    }

    public ApiError(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * The error itself when it is already an ApiError; an IOException becomes an HttpError; any
     * other throwable is wrapped; null stays null.
     */
    public static ApiError cast(Throwable error) {
        // Null passes through, so callers must still check the result, as handleTrackingException
        // does.
        if (error == null || error instanceof ApiError) {
            return (ApiError) error;
        }
        // This check comes before the generic wrap, so every IOException is reported as an
        // HttpError.
        if (error instanceof IOException) {
            return new HttpError(error);
        }
        return new ApiError(error);
    }

    public static ApiError withMessage(String message) {
        return new ApiError(message);
    }

    public static ApiError vpnStopCanceled() {
        return new ApiError("VPN stop canceled");
    }

    public static ApiError vpnConnectCanceled() {
        return new ApiError("VPN connect canceled");
    }

    /**
     * The error as an ApiError, with its tracker name and reason put into the tracking extras.
     */
    public static ApiError handleTrackingException(Exception error, Bundle extras) {
        ApiError apiError = cast(error);
        // A null error leaves the extras untouched and returns null.
        if (apiError != null) {
            extras.putString("error", apiError.toTrackerName());
            extras.putString("error_reason", apiError.getGprReason());
        }
        return apiError;
    }

    /**
     * The name trackers record: the wrapped throwable's class for a plain wrapper, else this
     * error's class.
     */
    public String toTrackerName() {
        Throwable cause = getCause();
        // Only a plain ApiError reports its cause. For example, an ApiError wrapping an
        // IllegalStateException gives "IllegalStateException", while an HttpError gives
        // "HttpError".
        return getClass() == ApiError.class && cause != null
                ? cause.getClass().getSimpleName() : getClass().getSimpleName();
    }

    /**
     * The reason reported with the error: its message, or its tracker name when it has none.
     */
    public String getGprReason() {
        String message = getMessage();
        // A wrapped cause makes getMessage the cause's toString, so for wrappers the reason is
        // that text rather than the tracker name.
        return message != null ? message : toTrackerName();
    }
}
