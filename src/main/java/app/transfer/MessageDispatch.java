package app.transfer;

/**
 * Carries one message so delivery to the listener's delegate can be posted to its executor.
 */
public final class MessageDispatch implements Runnable {
    public final ExecutorLogListener owner;
    public final String message;

    public MessageDispatch(ExecutorLogListener owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        // This runs on the executor it was posted to; the message passes unchanged.
        owner.delegate.onMessage(message);
    }
}
