/*
 * Passes each service event to every registered listener, each on its own executor task.
 */
package dispatch;

import android.os.Parcelable;

import java.util.List;
import java.util.concurrent.Executor;

import app.logging.Logger;
import callbacks.EventListener;

/**
 * Observer of the service's events: tells every event listener, on the executor.
 */
public class EventDispatcher implements EventListener {
    public final List<EventListener> listeners;
    public final Logger log;
    public final Executor executor;

    public EventDispatcher(List<EventListener> listeners, Logger log, Executor executor) {
        this.listeners = listeners;
        this.log = log;
        this.executor = executor;
    }

    @Override
    public void onEvent(Parcelable event) {
        // Logged once per event, before any listener task is queued.
        log.debug(null, "onEvent: %s", event);
        for (EventListener listener : listeners) {
            // One task per listener, so a slow or failing listener does not hold up the others.
            // Their order depends on the executor.
            executor.execute(() -> listener.onEvent(event));
        }
    }
}
