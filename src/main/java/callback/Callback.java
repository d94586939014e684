package callback;

import app.network.errors.ApiException;

import client.CallContext;

/**
 * Outcome of one HTTP call to the partner API.
 */
public interface Callback<T> {
    void onSuccess(CallContext callContext, T t);

    void onError(ApiException apiException);
}
