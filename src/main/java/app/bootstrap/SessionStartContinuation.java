/*
 * Sends the VPN start request built from the session config and extras, and returns the task that
 * the service's answer completes. It also sets a watchdog on the outcome.
 */
package app.bootstrap;

import android.os.Bundle;

import com.anchorfree.sdk.SessionConfig;

import app.connection.StartRequest;
import app.connection.Transport;
import bolts.Continuation;
import bolts.Task;

/**
 * Sends the start to the VPN service; the task ends with the service's answer. A started session
 * gets its watchdog.
 */
public final class SessionStartContinuation implements Continuation<Void, Task<Void>> {
    public final CarrierVpnClient client;
    public final SessionConfig sessionConfig;
    public final Bundle extras;

    public SessionStartContinuation(CarrierVpnClient client, SessionConfig sessionConfig, Bundle extras) {
        this.client = client;
        this.sessionConfig = sessionConfig;
        this.extras = extras;
    }

    @Override
    public Task<Void> then(Task<Void> task) {
        // The request's answer arrives through this listener, whose completion source ends the
        // returned task.
        TaskResultListener listener = new TaskResultListener();
        // The transport comes from the client's repository and is both the request's target and
        // one of its arguments.
        Transport transport = client.repository.components;
        // The incoming task is not inspected; the start is sent whatever that task ended with.
        transport.send(new StartRequest(transport, listener, sessionConfig.getCountry(), sessionConfig.getReason(), extras));
        Task<Void> started = listener.tcs.getTask();
        new SessionWatchdog(new SessionStarter.StartCallback(client.repository), CarrierVpnClient.LOG)
                .watch(started.continueWith(result -> !result.isFaulted()));
        // The caller gets the start task itself, not the watchdog's.
        return started;
    }
}
