/*
 * When the previous task yields Boolean.TRUE, fetches connection info from the watchdog's
 * start-listener session and chains ScheduleTimeoutAction on it; any other result does nothing.
 */
package app.bootstrap;

import bolts.Continuation;
import bolts.Task;

public final class OnSessionReadyAction implements Continuation<Boolean, Void> {
    public final SessionWatchdog watchdog;

    public OnSessionReadyAction(SessionWatchdog watchdog) {
        this.watchdog = watchdog;
    }

    @Override
    public Void then(Task<Boolean> task) throws Exception {
        if (task.getResult() == Boolean.TRUE) {
            ((SessionStarter.StartCallback) watchdog.startListener).session.fetchConnectionInfo().continueWith(new ScheduleTimeoutAction(watchdog), DirectExecutor.INSTANCE, null);
            return null;
        }
        return null;
    }
}
