/*
 * Hands each message, paired with this listener, to a dispatch task that runs on the given
 * executor instead of handling it on the calling thread.
 */
package app.transfer;

import java.util.concurrent.Executor;

import app.messaging.MessageListener;

public class ExecutorLogListener implements MessageListener {

    public final MessageListener delegate;

    public final Executor executor;

    public ExecutorLogListener(MessageListener delegate, Executor executor) {
        this.delegate = delegate;
        this.executor = executor;
    }

    @Override
    public void onMessage(String message) {
        executor.execute(new MessageDispatch(this, message));
    }

}
