/*
 * Forwards each submitted runnable to a delegate executor; the field is public and mutable, so
 * later tasks go to whatever delegate is then set.
 */
package app.bootstrap;

import java.util.concurrent.Executor;

public class DelegatingExecutor implements Executor {
    public Executor delegate;

    public DelegatingExecutor(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable command) {
        delegate.execute(command);
    }
}
