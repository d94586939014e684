package callbacks;

import errors.ApiError;

/**
 * Callback for a call that yields a value.
 */
public interface Callback<T> {

    void onSuccess(T result);

    void onError(ApiError error);
}
