/*
 * One attempt of a Retrier run that loads credentials. It casts the VPN client's client to
 * PartnerApiClient and that client's credentials source to CredentialsManager, and sets the
 * manager's country field. It then loads with LoadCredentialsCallable on the API client's executor
 * and verifies with VerifyUserFunction on the background executor. Each attempt does the same work
 * whatever its number.
 */
package app.bootstrap;

import model.LoginRequest;
import app.session.LoadCredentialsCallable;
import app.session.PartnerApiClient;
import app.session.CredentialsSource;
import app.session.VerifyUserFunction;
import bolts.Task;

public final class CredentialsLoadAttempt implements Retrier.ProcessTaskBase {
    public final VpnClient vpnClient;
    public final LoginRequest request;

    public CredentialsLoadAttempt(final VpnClient vpnClient, final LoginRequest request) {
        this.vpnClient = vpnClient;
        this.request = request;
    }

    @Override
    public final Task attempt(int i) {
        final VpnClient client = this.vpnClient;
        final LoginRequest loginRequest = this.request;

            final PartnerApiClient apiClient = (PartnerApiClient) client.client;

            final CredentialsSource credentialsSource = apiClient.credentialsSource;


        final String country = loginRequest.getCountry();
        final String region = loginRequest.getRegion();
        final String privateGroup = loginRequest.getPrivateGroup();
        final CredentialsManager credentialsManager = (CredentialsManager) credentialsSource;
        // The key is country, region and private group joined, so "us", "east" and "g1" give
        // "useastg1". It is also stored in the manager's country field. String.concat throws on a
        // null part, so all three values must be non-null.
        final String cacheKey = credentialsManager.country = country.concat(region.concat(privateGroup));

        CredentialsManager.LOG.debug(null, "Will load for %s", cacheKey);

        final LoadCredentialsCallable loadUserCallable = new LoadCredentialsCallable(apiClient, loginRequest);
        Task loadTask = Task.call(loadUserCallable, apiClient.executor);
        final VerifyUserFunction verifyUserFunction = new VerifyUserFunction(apiClient, loginRequest);

        // continueWithTask lets verification run even when loading failed, so VerifyUserFunction
        // receives the failed task.
        return loadTask.continueWithTask(verifyUserFunction, Task.BACKGROUND_EXECUTOR, null);
    }
}
