package callbacks;

import errors.ApiError;

/**
 * The public API's callback for a call with no result value.
 */
public interface CompletableCallback {

    void complete();

    void error(ApiError error);
}
