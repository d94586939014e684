package app.bootstrap;

public final class OnSessionReadyAction implements o2.i_2<Boolean, Void> {
    public final SessionWatchdog owner;

    public OnSessionReadyAction(SessionWatchdog watchdog) {
        this.owner = watchdog;
    }

    @Override
    public Void a(o2.k_2<Boolean> task) throws Exception {
        SessionWatchdog watchdog = this.owner;
        // Only a result of Boolean.TRUE fetches connection info and then schedules the timeout;
        // null or false does nothing.
        if (task.l() == Boolean.TRUE) {
            ((SessionStarter.StartCallback) watchdog.startListener).session.fetchConnectionInfo().e(new ScheduleTimeoutAction(watchdog), o2.k_2.b, null);
            return null;
        }
        return null;
    }
}
