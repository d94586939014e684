/*
 * Follows a started session for a later connection check. watch hooks OnSessionReadyAction onto
 * the start outcome, and TimeoutTask later fetches the session's current connection info and logs
 * it beside the stored first one. cancel sets a shared token that TimeoutTask checks before doing
 * anything. The lock, scheduler and timeout future are state shared with OnSessionReadyAction.
 */
package app.bootstrap;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

import app.logging.Logger;
import app.transfer.VpnConnectionInfo;
import bolts.CancellationToken;
import bolts.CancellationTokenSource;
import bolts.Task;

/**
 * Watches a started session: once the start succeeded it keeps the session's first connection
 * info and, 30 seconds later, checks the connection again and logs what it found.
 */
public class SessionWatchdog {
    public final Object lock = new Object();
    /**
     * One thread, so scheduled checks run one after another.
     */
    public final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    /**
     * Cancelling only flags this source; work that is already running is not interrupted.
     */
    public final CancellationTokenSource tokenSource = new CancellationTokenSource();
    public final Object startListener;
    public final Logger log;
    /**
     * A self reference, handed to TimeoutTask as the listener whose connectionInfo it logs.
     */
    public final SessionWatchdog listener = this;
    /**
     * TimeoutTask reads this as the info the session started with.
     */
    public VpnConnectionInfo connectionInfo;
    public ScheduledFuture<?> timeoutFuture;

    public SessionWatchdog(SessionStarter.StartCallback startListener, Logger log) {
        this.startListener = startListener;
        this.log = log;
    }

    /**
     * started gives true when the session started.
     */
    public void watch(Task<Boolean> started) {
        // continueWith runs the action whatever the start ended with, including a fault or
        // cancellation.
        started.continueWith(new OnSessionReadyAction(this));
    }

    public void cancel() {
        // A TimeoutTask that has already passed its token check still fetches and logs.
        tokenSource.cancel();
    }

    /**
     * The check after the timeout, unless the watchdog was cancelled.
     */
    public static class TimeoutTask implements Runnable {
        public final Logger log;
        public final SessionWatchdog watchdog;
        public final CancellationToken token;
        public final SessionWatchdog listener;
        public final int attempt;

        public TimeoutTask(Logger log, SessionWatchdog watchdog, CancellationToken token, SessionWatchdog listener, int attempt) {
            this.log = log;
            this.watchdog = watchdog;
            this.token = token;
            this.listener = listener;
            this.attempt = attempt;
        }

        @Override
        public void run() {
            // Cancellation is checked only here, once, before the fetch.
            if (token.isCancellationRequested()) {
                return;
            }
            ((SessionStarter.StartCallback) watchdog.startListener).session.fetchConnectionInfo().continueWith(task -> {
                // On success the error is null; on a faulted fetch the current info logs as null.
                log.debug(task.getError(), "session check %d: started with %s, now %s", attempt,
                        listener.connectionInfo, task.getResult());
                return null;
            });
        }
    }
}
