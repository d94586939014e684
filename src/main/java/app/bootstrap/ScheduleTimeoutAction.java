/*
 * Under the watchdog's lock, records the first connection info for a session watchdog and
 * schedules a timeout task to run 30 seconds later.
 */
package app.bootstrap;

import bolts.Continuation;
import bolts.Task;
import bolts.CancellationToken;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.transfer.VpnConnectionInfo;

public final class ScheduleTimeoutAction implements Continuation<VpnConnectionInfo, Void> {
    public final SessionWatchdog watchdog;

    public ScheduleTimeoutAction(SessionWatchdog watchdog) {
        this.watchdog = watchdog;
    }

    @Override
    public Void then(Task<VpnConnectionInfo> task) throws Exception {
        synchronized (watchdog.lock) {
            // Only a call made while no info is stored schedules a timeout, and later calls leave
            // the pending timeout alone. A null result keeps the field null, so a later call can
            // schedule again and replace the stored future.
            if (watchdog.connectionInfo == null) {
                watchdog.connectionInfo = task.getResult();
                ScheduledExecutorService scheduledExecutorService = watchdog.scheduler;
                // The token is taken from the watchdog's source at scheduling time, so the timeout
                // task can observe a cancellation made through that source.
                CancellationToken token = watchdog.tokenSource.getToken();
                watchdog.timeoutFuture = scheduledExecutorService.schedule(new SessionWatchdog.TimeoutTask(watchdog.log, watchdog, token, watchdog.listener, 1), 30L, TimeUnit.SECONDS);
            }
            return null;
        }
    }
}
