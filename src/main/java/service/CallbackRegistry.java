package service;

import android.os.RemoteCallbackList;

import app.logging.Logger;
import app.transfer.ConfigCallback;
import app.transfer.EventCallback;
import app.transfer.StateCallback;
import app.transfer.StatusCallback;
import stats.StatsCollector;

/**
 * The VPN service's registry of client callbacks, by kind, with where a new client's first state
 * and traffic values are read from.
 */
public class CallbackRegistry {
    public final Logger log = new Logger("CallbackRegistry");
    public final Logger errorLogger = new Logger("CallbackErrors");
    /**
     * RemoteCallbackList drops a callback when its client process dies; iterate it between
     * beginBroadcast and finishBroadcast.
     */
    public final RemoteCallbackList<StatusCallback> statusCallbacks = new RemoteCallbackList<>();
    public final RemoteCallbackList<StateCallback> stateCallbacks = new RemoteCallbackList<>();
    public final RemoteCallbackList<EventCallback> eventCallbacks = new RemoteCallbackList<>();
    public final RemoteCallbackList<ConfigCallback> configCallbacks = new RemoteCallbackList<>();
    /**
     * Read for a newly registered client's first state and traffic values.
     */
    public final StateHolder stateSource;
    public final StatsCollector statsProvider;

    public CallbackRegistry(StateHolder stateSource, StatsCollector statsProvider) {
        this.stateSource = stateSource;
        this.statsProvider = statsProvider;
    }
}
