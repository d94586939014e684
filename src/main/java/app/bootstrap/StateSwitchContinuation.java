/*
 * Waits until the owner's scheduler task completes, then passes the earlier task to a
 * StateSwitchAction on the owner's executor and returns that chained task.
 */
package app.bootstrap;

import bolts.Continuation;
import bolts.Task;

public final class StateSwitchContinuation implements Continuation<Object, Task<Void>> {

    public final ReconnectManager owner;

    public StateSwitchContinuation(ReconnectManager owner) {
        this.owner = owner;
    }

    @Override public Task<Void> then(final Task<Object> task) {
        ReconnectManager owner = this.owner;
        return owner.scheduler.getTask().continueWith(new StateSwitchAction(owner, task), owner.executor, null);
    }
}
