// Stand-in for the device's step after its tunnel closed; with no device there is nothing to report, so it completes.
package tunnel;

import bolts.Continuation;
import bolts.Task;

public class ErrorHandler implements Continuation<Void, Task<Void>> {
    public final VpnStopper stopper;
    public final Exception error;

    public ErrorHandler(VpnStopper stopper, Exception error) {
        this.stopper = stopper;
        this.error = error;
    }

    @Override
    public Task<Void> then(Task<Void> task) {
        return Task.forResult(null);
    }
}
