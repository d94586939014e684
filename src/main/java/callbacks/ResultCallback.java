package callbacks;

import errors.ApiError;

/**
 * The SDK's internal callback for a step with no result value.
 */
public interface ResultCallback {

    void onComplete();

    void onError(ApiError error);
}
