/*
 * Forwards error and completion calls unchanged to the wrapped callback. The core passed to the
 * constructor is not stored.
 */
package app.transfer;

import callbacks.ResultCallback;
import errors.ApiError;

public class DelegatingCallback implements ResultCallback {

    public final ResultCallback delegate;

    public DelegatingCallback(VpnCore service, ResultCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onError(ApiError error) {
        delegate.onError(error);
    }

    @Override
    public void onComplete() {
        delegate.onComplete();
    }
}
