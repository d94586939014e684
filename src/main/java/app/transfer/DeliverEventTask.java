/*
 * Carries one connection event to the dispatcher's delegate when run, so delivery can be queued on
 * an executor instead of the caller's thread.
 */
package app.transfer;

import app.connection.ConnectionEvent;

public final class DeliverEventTask implements Runnable {
    public final ConnectionEvent event;
    public final ExecutorCallbackDispatcher owner;

    public DeliverEventTask(ExecutorCallbackDispatcher owner, ConnectionEvent event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void run() {
        owner.delegate.onEvent(event);
    }
}
