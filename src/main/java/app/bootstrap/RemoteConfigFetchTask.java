/*
 * Decides whether remote config is fetched: when the preceding task says true it asks the client
 * to fetch, waits through a ResultHolder, and hands the outcome to RemoteConfigFetchContinuation
 * on the loader's executor; otherwise it returns a response that is already complete.
 */
package app.bootstrap;

import com.anchorfree.sdk.RemoteConfigLoader;

import model.AuthResponse;
import bolts.Continuation;
import bolts.Task;

public final class RemoteConfigFetchTask implements Continuation<Boolean, Task<AuthResponse>> {

    public final RemoteConfigLoader loader;

    public RemoteConfigFetchTask(RemoteConfigLoader loader) {
        this.loader = loader;
    }

    @Override public Task<AuthResponse> then(final Task<Boolean> fetchTask) {
        // A null or false result skips the fetch and yields an AuthResponse built from an empty
        // string and 200.
        if (fetchTask.getResult() != null && fetchTask.getResult()) {
            ResultHolder<AuthResponse> resultHolder = new ResultHolder<>();
            loader.requester.client.fetch(resultHolder);
            return resultHolder.result.getTask()
                    .continueWith(new RemoteConfigFetchContinuation(loader), loader.executor, null);
        }
        return Task.forResult(new AuthResponse("", 200));
    }
}
