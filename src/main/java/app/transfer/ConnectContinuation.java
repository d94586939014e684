/*
 * Ignores the outcome of the previous task and starts a connection through the core's launcher,
 * using the stored extras and cancellation token. The launcher's task becomes the result of the
 * chain.
 */
package app.transfer;

import android.os.Bundle;

import bolts.CancellationToken;
import bolts.Continuation;
import bolts.Task;

public final class ConnectContinuation implements Continuation<Void, Task<Void>> {
    public final VpnCore core;
    public final Bundle extras;
    public final CancellationToken token;

    public ConnectContinuation(VpnCore core, Bundle extras, CancellationToken token) {
        this.core = core;
        this.extras = extras;
        this.token = token;
    }


    @Override
    public Task<Void> then(Task<Void> task) {
        return core.launcher.connect(extras, token);
    }
}
