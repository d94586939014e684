package app.bootstrap;

import bolts.Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import app.connection.StopRequest;
import app.di.ServiceLocator;
import app.logging.Logger;
import app.transfer.ConnectionState;
import callbacks.ResultCallback;

import com.anchorfree.partner.api.ClientInfo;

import network.NetworkTypeSource;

/**
 * The SDK's reconnect manager: decides on reconnects from the network checks, the network type
 * and the bus events; its work runs on the executor.
 */
public class ReconnectManager {
    public static final Logger LOGGER = new Logger("ReconnectManager");
    public final CarrierStates carrierTracker = new CarrierStates();
    public final Scheduler scheduler = new Scheduler();
    public final NetworkChecker networkChecker;
    public final NetworkTypeSource networkTypeSource;
    public final ListenerRegistry eventBus;
    public final ConfigStore configStore;
    public final Executor executor;

    public ReconnectManager(NetworkChecker networkChecker, NetworkTypeSource networkTypeSource, ListenerRegistry eventBus,
                          ConfigStore configStore, Executor executor) {
        this.networkChecker = networkChecker;
        this.networkTypeSource = networkTypeSource;
        this.eventBus = eventBus;
        this.configStore = configStore;
        this.executor = executor;
        // Both handlers are added while the manager is built, so every later bus event reaches
        // them; the listener below acts only on StateChangedEvent.
        eventBus.register(new ErrorEventHandler(this, configStore));
        eventBus.addListener(event -> {
            if (event instanceof StateChangedEvent) {
                onStateChanged(((StateChangedEvent) event).state);
            }
        });
    }

    /**
     * A new VPN state is kept for the carrier of the last start; then the state switch runs, told
     * of a manual connect by the stored manual connect time (0 for none).
     */
    public Task<Void> onStateChanged(ConnectionState state) {
        // The whole chain runs on the executor; if reading the last client info fails,
        // onSuccessTask skips this block and passes the fault on.
        return configStore.getLastClientInfo().onSuccessTask(task -> {
            ClientInfo lastStart = task.getResult();
            // Before any start there is no carrier to keep the state for.
            if (lastStart != null) {
                carrierTracker.track(lastStart.getCarrierId(), state);
            }
            Long manualConnect = configStore.preferences.getLong("sdk:config:manual:connected-ts", 0L);
            // The manual connect time reaches the state switch as the result of an already
            // finished task, so the switch reads it like any earlier result.
            return Task.<Object>forResult(manualConnect).continueWithTask(new StateSwitchContinuation(this), executor);
        }, executor);
    }

    /**
     * The VPN lost its connection. With reconnects on (the stored reconnect setting) the VPN
     * service reconnects by itself; with them off the VPN is stopped.
     */
    public void handleConnectionLost() {
        // When reconnects are on, nothing happens here; if reading the setting fails, onSuccess
        // skips the block.
        configStore.isReconnectEnabled().onSuccess(task -> {
            if (!task.getResult()) {
                // The repository is looked up at the moment of the loss, not held by the manager.
                AccountRepository repository = ServiceLocator.getInstance().resolve(AccountRepository.class, null);
                repository.components.send(new StopRequest(ResultCallback.NOOP));
            }
            return null;
        }, executor);
    }

    /**
     * The state switch's source of client infos: each task reads the stored list anew.
     */
    public class Scheduler {
        public Task<List<ClientInfo>> getTask() {
            return configStore.getClientInfoList();
        }
    }

    /**
     * Per carrier: the last VPN state and its connections (the times it connected, dropped when
     * it goes idle).
     */
    public static class CarrierStates {
        private final Map<String, ConnectionState> states = new HashMap<>();
        public final Connections connections = new Connections();

        /**
         * Gives null for a carrier that was never tracked.
         */
        public synchronized ConnectionState stateOf(String carrierId) {
            return states.get(carrierId);
        }

        public synchronized void track(String carrierId, ConnectionState state) {
            states.put(carrierId, state);
            connections.update(carrierId, state);
        }
    }

    /**
     * Connect times in milliseconds per carrier: each CONNECTED adds the current time, IDLE drops
     * the list, and any other state leaves it unchanged.
     */
    public static class Connections {
        private final Map<String, List<Long>> byCarrier = new HashMap<>();

        public synchronized List<Long> forCarrier(String carrierId) {
            List<Long> list = byCarrier.get(carrierId);
            // Always returns a copy, and an empty list for an unknown carrier, so callers can
            // change the result without touching the stored times.
            return list == null ? new ArrayList<>() : new ArrayList<>(list);
        }

        synchronized void update(String carrierId, ConnectionState state) {
            if (state == ConnectionState.CONNECTED) {
                // Every CONNECTED state adds a new time, so the list keeps growing until the
                // carrier goes IDLE.
                byCarrier.computeIfAbsent(carrierId, id -> new ArrayList<>()).add(System.currentTimeMillis());
            } else if (state == ConnectionState.IDLE) {
                byCarrier.remove(carrierId);
            }
        }
    }
}
