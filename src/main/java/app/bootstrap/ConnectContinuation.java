/*
 * Starts one VPN session. It checks the state first, then builds the session extras with the
 * SessionExtrasFactory resolved from ServiceLocator. Next it sends a StartRequest with the
 * session's country and reason on the transport of the controller's client. The task returned
 * comes from the TaskResultListener's completion source, so it ends when that listener reports.
 */
package app.bootstrap;

import android.os.Bundle;

import com.anchorfree.sdk.SessionConfig;

import app.connection.StartRequest;
import app.connection.Transport;
import app.di.ServiceLocator;
import app.transfer.ConnectionState;
import bolts.Continuation;
import bolts.Task;

/**
 * Starts the session on the controller's VPN service client when the VPN state read before is
 * IDLE; in any other state the start fails (StateFilter).
 */
public final class ConnectContinuation implements Continuation<Object, Task<Void>> {
    public final ConnectController controller;
    public final SessionConfig sessionConfig;

    public ConnectContinuation(ConnectController controller, SessionConfig sessionConfig) {
        this.controller = controller;
        this.sessionConfig = sessionConfig;
    }

    @Override
    public Task<Void> then(Task<Object> task) throws Exception {
        // This check runs first, so a state other than IDLE stops the step before any extras are
        // built or a request is sent.
        new StateFilter(new ConnectionState[]{ConnectionState.IDLE}).then(task);
        Bundle extras = ServiceLocator.getInstance().resolve(SessionExtrasFactory.class, null)
                .createBundle(sessionConfig, null, null, "3.5.0", false);
        TaskResultListener listener = new TaskResultListener();
        Transport transport = controller.client.components;
        transport.send(new StartRequest(transport, listener, sessionConfig.getCountry(), sessionConfig.getReason(), extras));
        return listener.tcs.getTask();
    }
}
