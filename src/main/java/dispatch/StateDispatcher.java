package dispatch;

import java.util.List;
import java.util.concurrent.Executor;

import app.bootstrap.ListenerRegistry;
import app.bootstrap.StateChangedEvent;
import app.logging.Logger;
import app.transfer.ConnectionState;
import callbacks.StateListener;

/**
 * Observer of the service's VPN state: posts each new state on the SDK's bus (StateChangedEvent)
 * and tells every state listener, on the executor.
 */
public class StateDispatcher implements StateListener {
    public final List<StateListener> listeners;
    public final ListenerRegistry eventBus;
    public final Logger log;
    public final Executor executor;

    public StateDispatcher(List<StateListener> listeners, ListenerRegistry eventBus, Logger log, Executor executor) {
        this.listeners = listeners;
        this.eventBus = eventBus;
        this.log = log;
        this.executor = executor;
    }

    @Override
    public void vpnStateChanged(ConnectionState state) {
        log.debug(null, "vpnStateChanged: %s", state);
        // The bus receives the state on the calling thread, before any listener task is queued. So
        // the bus always has the new state before the listeners do.
        eventBus.dispatch(new StateChangedEvent(state));
        for (StateListener listener : listeners) {
            executor.execute(() -> listener.vpnStateChanged(state));
        }
    }
}
