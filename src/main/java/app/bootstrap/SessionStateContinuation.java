/*
 * Continuation that takes a SessionInfoHolder result and fetches connection info through the SDK's
 * account repository. It returns the task that chains StateUpdater, given that holder, on the
 * SDK's background executor; a null holder throws before any fetch.
 */
package app.bootstrap;

import bolts.Continuation;
import bolts.Task;

import java.util.Objects;

public final class SessionStateContinuation implements Continuation {
    public final UnifiedSdk sdk;

    public SessionStateContinuation(final UnifiedSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public final Object then(Task task) {
        SessionInfo.SessionInfoHolder holder = (SessionInfo.SessionInfoHolder) task.getResult();
        Objects.requireNonNull(holder, (String) null);

        return sdk.accountRepository.fetchConnectionInfo()
                .continueWith(new StateUpdater(holder), UnifiedSdk.backgroundExecutor, null);
    }
}
