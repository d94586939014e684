package app.bootstrap;

import java.util.concurrent.Executor;

/**
 * Runs each command at once on the calling thread. Stands for the task library's immediate
 * executor, which is not public.
 */
public enum DirectExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        // Runs synchronously, so any exception from the command reaches the caller of execute.
        command.run();
    }
}
