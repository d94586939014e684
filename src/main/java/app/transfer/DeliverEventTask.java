package app.transfer;

import app.connection.ConnectionEvent;

/**
 * Carries one event so delivery to the dispatcher's delegate can be posted to another executor.
 */
public final class DeliverEventTask implements Runnable {
    public final ConnectionEvent event;
    public final ExecutorCallbackDispatcher owner;

    public DeliverEventTask(ExecutorCallbackDispatcher executorCallbackDispatcher, ConnectionEvent connectionEvent) {
        this.owner = executorCallbackDispatcher;
        this.event = connectionEvent;
    }

    @Override
    public final void run() {
        ExecutorCallbackDispatcher executorCallbackDispatcher = this.owner;
        ConnectionEvent connectionEvent = this.event;
        executorCallbackDispatcher.delegate.onEvent(connectionEvent);
    }
}
