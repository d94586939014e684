/*
 * Continuation that starts a VPN session. It builds the session extras bundle without credentials,
 * saves the session config on the config store's executor, then chains SessionStartContinuation
 * with that bundle.
 */
package app.bootstrap;

import android.os.Bundle;

import bolts.Continuation;
import bolts.Task;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.SessionConfig;

public final class SessionStarter implements Continuation {
    public final CarrierVpnClient client;
    public final SessionConfig sessionConfig;

    public SessionStarter(CarrierVpnClient client, SessionConfig sessionConfig) {
        this.client = client;
        this.sessionConfig = sessionConfig;
    }

    @Override
    public final Object then(Task task) {
        // The antecedent task is never read. The bundle is built before the save runs, with null
        // credentials, a fixed version string and false as the last argument.
        Bundle bundle = client.extrasFactory.createBundle(sessionConfig, null,
                client.clientInfo, "3.5.0", false);
        ConfigStore configStore = client.configStore;
        ClientInfo clientInfo = client.clientInfo;
        return Task.call(new SessionConfigSaver(configStore, sessionConfig, clientInfo), configStore.executor)
                .continueWithTask(new SessionStartContinuation(client, sessionConfig, bundle), DirectExecutor.INSTANCE, null);
    }

    /**
     * What a started session is watched through: the account repository it reads its connection
     * info from.
     */
    public static class StartCallback {
        public final AccountRepository session;

        public StartCallback(AccountRepository session) {
            this.session = session;
        }
    }
}
