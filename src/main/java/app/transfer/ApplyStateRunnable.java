package app.transfer;

import session.PendingRequest;

/**
 * Runs the delegate's applyState on whichever thread executes this runnable.
 */
public final class ApplyStateRunnable implements Runnable {

    public final ExecutorCallbackDispatcher service;

    public final PendingRequest state;

    public ApplyStateRunnable(ExecutorCallbackDispatcher service, PendingRequest state) {
        this.service = service;
        this.state = state;
    }

    @Override
    public void run() {
        ExecutorCallbackDispatcher service = this.service;
        PendingRequest state = this.state;
        service.delegate.applyState(state);
    }

}
