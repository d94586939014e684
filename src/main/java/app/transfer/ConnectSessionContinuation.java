/*
 * Finishes the connect once the session is up, without looking at the incoming task's result or
 * fault. It logs the virtual location, adds the core's message listener to the server's listeners,
 * runs the controller start task and completes with null.
 */
package app.transfer;

import android.os.Bundle;

import bolts.Continuation;
import bolts.Task;

/**
 * Once connected, the core listens to the session's message channel, which starts here.
 */
public final class ConnectSessionContinuation implements Continuation<Object, Task<Void>> {
    public final VpnCore core;
    public final String virtualLocation;
    public final Bundle extras;

    public ConnectSessionContinuation(VpnCore core, String virtualLocation, Bundle extras) {
        this.core = core;
        this.virtualLocation = virtualLocation;
        this.extras = extras;
    }

    @Override
    public Task<Void> then(Task<Object> task) {
        core.log.debug(null, "session connected to %s", virtualLocation);
        core.server.listeners.add(core.messageListener);
        new StartS2CControllerTask(core.vpnService).run();
        return Task.forResult(null);
    }
}
