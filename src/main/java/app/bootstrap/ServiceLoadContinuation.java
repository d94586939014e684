/*
 * Continuation that ignores its incoming task and starts a new chain on the VPN client's partner
 * API client. It fetches a token in the background, fetches remote config only if that succeeded,
 * and hands the outcome to the callback through ResultForwarder on the client's executor.
 */
package app.bootstrap;

import callbacks.Callback;
import app.session.TokenSource;
import app.session.FetchRemoteConfigFunction;
import app.session.PartnerApiClient;
import app.session.TokenCallable;
import bolts.Continuation;
import bolts.Task;

import java.util.concurrent.Executor;

public final class ServiceLoadContinuation implements Continuation {
    public final VpnClient client;
    public final Callback callback;

    public ServiceLoadContinuation(final VpnClient client, final Callback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final Object then(Task task) {
        PartnerApiClient apiClient = (PartnerApiClient) client.client;
        TokenSource source = apiClient.tokenSource;
        Task tokenTask = Task.callInBackground(new TokenCallable(source));
        FetchRemoteConfigFunction fetchFunction = new FetchRemoteConfigFunction(apiClient);
        Executor backgroundExecutor = Task.BACKGROUND_EXECUTOR;
        // ResultForwarder is chained with continueWith, so the callback hears success and failure
        // of either step. The final task itself is returned as this continuation's result.
        return tokenTask.onSuccessTask(fetchFunction, backgroundExecutor, null)
                .continueWith(new ResultForwarder(callback), client.executor, null);
    }
}
