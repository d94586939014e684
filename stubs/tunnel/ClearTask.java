// Stand-in for the device's step after the tunnel's routes were cleared; it completes.
package tunnel;

import bolts.Continuation;
import bolts.Task;

public class ClearTask implements Continuation<Void, Task<Void>> {
    public final VpnStopper stopper;

    public ClearTask(VpnStopper stopper) {
        this.stopper = stopper;
    }

    @Override
    public Task<Void> then(Task<Void> task) {
        return Task.forResult(null);
    }
}
