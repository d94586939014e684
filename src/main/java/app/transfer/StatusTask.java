package app.transfer;

import status.StatusUpdate;

/**
 * Carries one status update so delivery to the wrapper's delegate can be posted to another
 * executor.
 */
public final class StatusTask implements Runnable {
    public final ExecutorCallbackWrapper owner;
    public final StatusUpdate status;

    public StatusTask(ExecutorCallbackWrapper owner, StatusUpdate status) {
        this.owner = owner;
        this.status = status;
    }

    @Override
    public void run() {
        // The delegate is called on the thread that runs this task, not on the one that created
        // it.
        owner.delegate.onStatus(status);
    }
}
