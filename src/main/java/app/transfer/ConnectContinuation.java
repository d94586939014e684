package app.transfer;

import android.os.Bundle;

import bolts.CancellationToken;
import bolts.Continuation;
import bolts.Task;

/**
 * Ignores the previous task's outcome. Connect is always started with these extras and this token.
 */
public final class ConnectContinuation implements Continuation<Void, Task<Void>> {
    public final VpnCore service;
    public final Bundle extras;
    public final CancellationToken callback;

    public ConnectContinuation(VpnCore service, Bundle extras, CancellationToken callback) {
        this.service = service;
        this.extras = extras;
        this.callback = callback;
    }


    @Override
    public Task<Void> then(Task<Void> task) {
        return service.launcher.connect(extras, callback);
    }
}
