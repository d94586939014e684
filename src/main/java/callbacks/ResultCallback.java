package callbacks;

import errors.ApiError;

/**
 * The SDK's internal callback for a step with no result value.
 */
public interface ResultCallback {

    /**
     * For a step whose outcome nobody waits for.
     */
    ResultCallback NOOP = new ResultCallback() {
        // Both methods do nothing, so an error passed to NOOP is dropped.
        @Override
        public void onComplete() {
        }

        @Override
        public void onError(ApiError error) {
        }
    };

    void onComplete();

    void onError(ApiError error);
}
