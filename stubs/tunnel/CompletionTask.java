// Stand-in for the device's last step of a connection's end; with no device it completes, or is cancelled with its token.
package tunnel;

import android.os.Bundle;

import bolts.CancellationToken;
import bolts.Continuation;
import bolts.Task;
import stats.StatsCollector;

public class CompletionTask implements Continuation<Void, Task<Void>> {
    public final VpnStopper stopper;
    public final Exception error;
    public final StatsCollector stats;
    public final Bundle extras;
    public final CancellationToken token;

    public CompletionTask(VpnStopper stopper, Exception error, StatsCollector stats, Bundle extras, CancellationToken token) {
        this.stopper = stopper;
        this.error = error;
        this.stats = stats;
        this.extras = extras;
        this.token = token;
    }

    @Override
    public Task<Void> then(Task<Void> task) {
        return token.isCancellationRequested() ? Task.cancelled() : Task.forResult(null);
    }
}
