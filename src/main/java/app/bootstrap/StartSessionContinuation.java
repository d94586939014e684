package app.bootstrap;

import com.anchorfree.sdk.SessionConfig;

import app.transfer.ConnectionState;
import bolts.Continuation;
import bolts.Task;

/**
 * Starts the session when the VPN is idle; in any other state the start fails (StateFilter).
 */
public final class StartSessionContinuation implements Continuation<ConnectionState, Task<Object>> {
    public final CarrierVpnClient client;
    public final SessionConfig sessionConfig;

    public StartSessionContinuation(CarrierVpnClient client, SessionConfig sessionConfig) {
        this.client = client;
        this.sessionConfig = sessionConfig;
    }

    @Override
    public Task<Object> then(Task<ConnectionState> task) {
        // SessionStarter runs only when StateFilter succeeded, that is when the state is IDLE. A
        // faulted input or a failed filter skips it and carries the error on.
        return task.onSuccess(new StateFilter(new ConnectionState[]{ConnectionState.IDLE}))
                .onSuccessTask(new SessionStarter(client, sessionConfig));
    }
}
