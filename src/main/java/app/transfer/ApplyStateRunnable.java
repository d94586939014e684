/*
 * Defers passing one pending-request state to the dispatcher's delegate until an executor runs
 * this task; the state is fixed at construction.
 */
package app.transfer;

import session.PendingRequest;

public final class ApplyStateRunnable implements Runnable {

    public final ExecutorCallbackDispatcher owner;

    public final PendingRequest state;

    public ApplyStateRunnable(ExecutorCallbackDispatcher owner, PendingRequest state) {
        this.owner = owner;
        this.state = state;
    }

    @Override
    public void run() {
        owner.delegate.applyState(state);
    }

}
