/*
 * Passes each traffic update (received and sent byte counts) to every status listener, each on its
 * own executor task.
 */
package dispatch;

import java.util.List;
import java.util.concurrent.Executor;

import app.logging.Logger;
import callbacks.StatusListener;

/**
 * Observer of the service's traffic counters: tells every status listener, on the executor.
 */
public class StatusDispatcher implements StatusListener {
    public final List<StatusListener> listeners;
    public final Logger log;
    public final Executor executor;

    public StatusDispatcher(List<StatusListener> listeners, Logger log, Executor executor) {
        this.listeners = listeners;
        this.log = log;
        this.executor = executor;
    }

    /**
     * Updates are not logged, unlike events and states. The two counts are captured as values, so
     * every listener gets the same pair.
     */
    @Override
    public void onTrafficUpdate(long bytesRx, long bytesTx) {
        for (StatusListener listener : listeners) {
            executor.execute(() -> listener.onTrafficUpdate(bytesRx, bytesTx));
        }
    }
}
