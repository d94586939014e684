// Stand-in for the device's report of a connection's end (its reason, traffic and error); with no device it completes.
package tunnel;

import android.os.Bundle;

import bolts.Continuation;
import bolts.Task;
import stats.StatsCollector;

public class FinishTask implements Continuation<Void, Task<Void>> {
    public final VpnStopper stopper;
    public final String tag;
    public final StatsCollector stats;
    public final Bundle extras;
    public final Exception error;

    public FinishTask(VpnStopper stopper, String tag, StatsCollector stats, Bundle extras, Exception error) {
        this.stopper = stopper;
        this.tag = tag;
        this.stats = stats;
        this.extras = extras;
        this.error = error;
    }

    @Override
    public Task<Void> then(Task<Void> task) {
        return Task.forResult(null);
    }
}
