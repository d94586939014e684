package app.transfer;

/**
 * Runs a command for the wrapper; a failure goes to the wrapper's guard.
 */
public final class GuardedRunnable implements Runnable {
    public final ScheduledExecutorWrapper owner;
    public final Runnable command;

    public GuardedRunnable(ScheduledExecutorWrapper owner, Runnable command) {
        this.owner = owner;
        this.command = command;
    }

    @Override
    public void run() {
        try {
            command.run();
        } catch (Throwable error) {
            // Any Throwable, Errors included, goes to the guard and never reaches the executor's
            // thread.
            owner.guard.onError(error);
        }
    }
}
