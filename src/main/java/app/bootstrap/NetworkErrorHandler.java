package app.bootstrap;

import java.net.UnknownHostException;

import app.logging.Logger;
import errors.ApiError;
import errors.HttpError;
import app.network.errors.WrappedApiException;
import bolts.Task;
import app.theme.SdkUtils;

/**
 * Decides whether a failed network call is retried. Every error is retried except one: an HTTP
 * error wrapping an unresolvable host.
 */
public final class NetworkErrorHandler implements Retrier.RetryPolicy {
    public static final NetworkErrorHandler INSTANCE = new NetworkErrorHandler();

    @Override
    public final Task delay(int attemptsLeft, Throwable error) {
        Logger logger = VpnClient.LOG;
        ApiError apiError = ApiError.unWrap(SdkUtils.unwrapError(error));
        VpnClient.LOG.debug(error, "Will handleNetwork with");
        Boolean retry;
        if (apiError instanceof HttpError) {
            HttpError httpError = (HttpError) apiError;
            Throwable causeThrowable = httpError.getCause();
            if (causeThrowable instanceof WrappedApiException) {
                WrappedApiException wrappedApiException = (WrappedApiException) causeThrowable;
                // An UnknownHostException inside the wrapped cause stops retrying. attemptsLeft is
                // not consulted here.
                retry = !(wrappedApiException.getCause() instanceof UnknownHostException);
            } else {
                retry = Boolean.TRUE;
            }
        } else {
            retry = Boolean.TRUE;
        }
        // The decision is returned as an already completed task.
        return Task.forResult(retry);
    }
}
