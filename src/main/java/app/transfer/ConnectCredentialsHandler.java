/*
 * Bolts continuation that moves the core into the credentials stage when the previous task ends.
 */
package app.transfer;

import bolts.Continuation;
import bolts.Task;

public final class ConnectCredentialsHandler implements Continuation {
    public final VpnCore core;

    @Override
    public final Object then(Task task) {
        // The finished task's result, error and cancel state are not checked.
        core.setState(ConnectionState.CONNECTING_CREDENTIALS, false);
        // The continuation task's result is always null.
        return null;
    }

    public ConnectCredentialsHandler(VpnCore core) {
        this.core = core;
    }
}
