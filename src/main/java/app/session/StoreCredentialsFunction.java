/*
 * The last step of connect. If the login task failed, its error is rethrown. Otherwise the
 * returned credentials are written into the credentials manager's preference store and passed on.
 * All entries go into one snapshot and are applied together, under the keys that
 * LoadCredentialsCallable reads back.
 */
package app.session;

import app.bootstrap.CredentialsManager;
import app.bootstrap.PreferenceStore;

import app.user.Credentials;

import bolts.Continuation;
import bolts.Task;

import model.LoginRequest;
import model.VpnProtocol;

import java.util.Objects;

public final class StoreCredentialsFunction implements Continuation {
    public final PartnerApiClient client;
    public final LoginRequest loginRequest;

    public StoreCredentialsFunction(PartnerApiClient partnerApiClient, LoginRequest loginRequest) {
        this.client = partnerApiClient;
        this.loginRequest = loginRequest;
    }

    @Override
    public final Object then(Task task) throws Exception {
        Objects.requireNonNull(client);
        if (!task.isFaulted()) {
            Credentials credentials = (Credentials) task.getResult();
            // A successful task with null credentials fails here instead of storing an empty
            // record.
            Objects.requireNonNull(credentials);
            VpnProtocol connectionType = loginRequest.getProtocol();
            String privateGroupId = loginRequest.getPrivateGroup();
            CredentialsManager credentialsManager = (CredentialsManager) client.credentialsSource;
            Objects.requireNonNull(credentialsManager);
            CredentialsManager.LOG.log(null, "Store creds connection_type: %s reqCountry: %s privateGroup: %s", connectionType, credentialsManager.country, privateGroupId);
            PreferenceStore.Snapshot snapshot = credentialsManager.store.getSnapshot();
            String expDateKey = credentialsManager.keyFor("com.anchorfree.hydrasdk.credentials.EXP_DATE");
            long expDate = credentials.getExpDate();
            snapshot.putLong(expDateKey, expDate);
            snapshot.putString(credentialsManager.keyFor("com.anchorfree.hydrasdk.credentials.CREDENTIALS"), credentialsManager.serializer.toJson(credentials));
            // This value comes from the manager's country field, not from the login request.
            // LoadCredentialsCallable later compares it with the concatenated country, region and
            // private group of a new request.
            snapshot.putString(credentialsManager.keyFor("com.anchorfree.hydrasdk.credentials.REQ_COUNTRY"), credentialsManager.country);
            String versionKey = credentialsManager.keyFor("com.anchorfree.hydrasdk.credentials.VERSION");
            // The version is put straight into the snapshot's values map as a long 3, the value
            // LoadCredentialsCallable requires.
            snapshot.values.put(versionKey, 3L);
            // Stores the protocol's value string. LoadCredentialsCallable maps openvpn,
            // openvpn-tcp and openvpn-udp back, and reads any other string as the default
            // protocol.
            snapshot.putString(credentialsManager.keyFor("com.anchorfree.hydrasdk.credentials.CONNECTION_TYPE"), connectionType.value);
            // Nothing reaches the store until apply is called.
            snapshot.apply();
            return credentials;
        }
        // Faults propagate unchanged, so the task returned by connect fails with the original
        // error.
        throw task.getError();
    }
}
