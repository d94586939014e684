/*
 * Scheduled executor that hands every call to a delegate. Only execute() changes the work: it
 * wraps the command together with this wrapper and the guard. submit, schedule, invokeAll,
 * invokeAny and the shutdown and wait methods all forward unchanged to the delegate. A task that
 * reaches the pool through those methods therefore runs without the wrapper. Shutdown state
 * belongs to the delegate, so shutting down the delegate directly also shows here.
 */
package app.transfer;

import android.annotation.SuppressLint;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import guard.ExecutionGuard;

@SuppressLint("LambdaLast")
public class ScheduledExecutorWrapper implements ScheduledExecutorService {
    /**
     * The wrapper starts no threads of its own, so all queueing, timing and shutdown behaviour
     * comes from this executor.
     */
    public final ScheduledExecutorService delegate;
    /**
     * Stored for the runnables that execute() creates; none of the other methods read it.
     */
    public final ExecutionGuard guard;

    public ScheduledExecutorWrapper(ScheduledExecutorService delegate, ExecutionGuard guard) {
        this.delegate = delegate;
        this.guard = guard;
    }

    @Override
    public boolean awaitTermination(
            long timeout, TimeUnit unit) throws InterruptedException {
        return delegate.awaitTermination(timeout, unit);
    }

    @Override
    public void execute(Runnable command) {
        // The wrapping happens before queueing, so the delegate only ever sees the GuardedRunnable
        // and not the raw command.
        delegate.execute(new GuardedRunnable(this, command));
    }

    @Override
    public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks)
            throws InterruptedException {
        return delegate.invokeAll(tasks);
    }

    @Override
    public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit)
            throws InterruptedException {
        return delegate.invokeAll(tasks, timeout, unit);
    }

    @Override
    public <T> T invokeAny(Collection<? extends Callable<T>> tasks)
            throws InterruptedException, ExecutionException {
        return delegate.invokeAny(tasks);
    }

    @Override
    public <T> T invokeAny(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.invokeAny(tasks, timeout, unit);
    }

    @Override
    public boolean isShutdown() {
        return delegate.isShutdown();
    }

    @Override
    public boolean isTerminated() {
        return delegate.isTerminated();
    }

    @Override
    public ScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {
        // The delegate's future is returned as it is, so cancelling it cancels the real scheduled
        // task.
        return delegate.schedule(command, delay, unit);
    }

    @Override
    public <V> ScheduledFuture<V> schedule(Callable<V> callable, long delay, TimeUnit unit) {
        return delegate.schedule(callable, delay, unit);
    }

    @Override
    public ScheduledFuture<?> scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit) {
        // A periodic command goes to the delegate unwrapped, like all scheduled work.
        return delegate.scheduleAtFixedRate(command, initialDelay, period, unit);
    }

    @Override
    public ScheduledFuture<?> scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
        return delegate.scheduleWithFixedDelay(command, initialDelay, delay, unit);
    }

    @Override
    public void shutdown() {
        delegate.shutdown();
    }

    @Override
    public List<Runnable> shutdownNow() {
        // The list holds whatever the delegate queued. A command sent through execute() appears
        // here as its GuardedRunnable wrapper.
        return delegate.shutdownNow();
    }

    @Override
    public Future<?> submit(Runnable task) {
        // Submitted work bypasses the guard, unlike execute().
        return delegate.submit(task);
    }

    @Override
    public <T> Future<T> submit(Runnable task, T result) {
        return delegate.submit(task, result);
    }

    @Override
    public <T> Future<T> submit(Callable<T> task) {
        return delegate.submit(task);
    }
}
