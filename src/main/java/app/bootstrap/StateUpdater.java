/*
 * Stores a newer connection info in the session holder and passes the holder on.
 */
package app.bootstrap;

import app.transfer.VpnConnectionInfo;
import bolts.Continuation;
import bolts.Task;

public final class StateUpdater implements Continuation {
    public final SessionInfo.SessionInfoHolder holder;

    public StateUpdater(SessionInfo.SessionInfoHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object then(Task task) {
        VpnConnectionInfo connectionInfo = (VpnConnectionInfo) task.getResult();
        // A null result keeps the holder's previous connection info instead of clearing it.
        if (connectionInfo != null) {
            holder.connectionInfo = connectionInfo;
        }
        return holder;
    }
}
