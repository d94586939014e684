/*
 * Continuation that pushes updated rules for a session. It takes credentials from the previous
 * task and builds an extras bundle flagged as a rules update. It then sends an UpdateRulesRequest
 * through the account repository's transport and returns a task that completes when the request's
 * listener reports.
 */
package app.bootstrap;

import android.os.Bundle;

import app.connection.Transport;
import app.connection.UpdateRulesRequest;
import bolts.Continuation;
import bolts.Task;
import app.user.Credentials;

import com.anchorfree.sdk.SessionConfig;

import java.util.Objects;

public final class UpdateRulesTask implements Continuation {
    public final CarrierVpnClient client;
    public final SessionConfig sessionConfig;

    public UpdateRulesTask(CarrierVpnClient client, SessionConfig sessionConfig) {
        this.client = client;
        this.sessionConfig = sessionConfig;
    }

    @Override
    public final Object then(Task task) {
        Objects.requireNonNull(client);
        // The cast expects the antecedent to yield Credentials; a faulted or cancelled antecedent
        // gives a null result, which goes into the bundle as it is.
        Credentials credentials = (Credentials) task.getResult();
        Bundle bundle = client.extrasFactory.createBundle(sessionConfig, credentials, client.clientInfo, "3.5.0", false);
        bundle.putBoolean("extra:update_rules", true);
        AccountRepository accountRepository = client.repository;
        String country = sessionConfig.getCountry();
        String reason = sessionConfig.getReason();
        Objects.requireNonNull(accountRepository);
        TaskResultListener listener = new TaskResultListener();
        Transport transport = accountRepository.components;
        transport.send(new UpdateRulesRequest(transport, listener, country, reason, bundle));
        // Returning the listener's task rather than a value lets a continueWithTask chain wait for
        // the transport's reply.
        return listener.tcs.getTask();
    }
}
