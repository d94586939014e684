package app.bootstrap;

import app.transfer.VpnConnectionInfo;
import bolts.Continuation;
import bolts.Task;

public final class StateUpdater implements Continuation {
    public final SessionInfo.SessionInfoHolder state;

    public StateUpdater(SessionInfo.SessionInfoHolder sessionInfoHolder) {
        this.state = sessionInfoHolder;
    }

    /**
     * A null connection info keeps the holder's previous value. The same holder is always
     * returned, updated in place.
     */
    @Override
    public final Object then(Task task) {
        SessionInfo.SessionInfoHolder sessionInfoHolder = this.state;
        VpnConnectionInfo connectionInfo2 = (VpnConnectionInfo) task.getResult();
        if (connectionInfo2 != null) {
            sessionInfoHolder.connectionInfo = connectionInfo2;
        }
        return sessionInfoHolder;
    }
}
