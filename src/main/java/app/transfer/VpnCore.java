package app.transfer;

import android.os.Bundle;
import android.os.Parcelable;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.bootstrap.ListenerRegistry;
import app.bootstrap.VpnErrorEvent;
import app.connection.ConnectRequest;
import app.di.ServiceLocator;
import app.events.ConnectionLostEvent;
import app.connection.ServerConfig;
import app.logging.Logger;
import app.messaging.MessageListener;
import app.messaging.S2CController;
import app.network.NetworkObserver;
import app.network.NetworkStatus;
import bolts.CancellationTokenSource;
import bolts.Task;
import bolts.TaskCompletionSource;
import callbacks.ResultCallback;
import control.Connector;
import errors.ApiError;
import errors.DataPayload;
import errors.TransportError;
import service.CredentialsHolder;
import service.StateHolder;
import session.Session;
import state.TokenSource;
import status.StatusUpdate;
import tunnel.TunnelInfo;
import tunnel.Tunnels;

/**
 * The VPN state machine of the service: it runs the connect and stop sequences on its executor,
 * keeps the state, and tells the registered clients about state, traffic and events.
 */
public class VpnCore {
    public final Logger log = new Logger("VpnCore");
    public final AFVpnService vpnService;
    /**
     * One thread: the connect and stop sequences and the network handling run one at a time in
     * queue order.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final StateHolder state;
    public final Connector connector;
    public final Session session;
    public final CredentialsHolder holder;
    public final TokenSource tokenSource = new TokenSource();
    public final TransportBase transport;
    public final TransferCallback listener = new TransportListener();
    public final S2CController server;
    public final MessageListener messageListener;
    public final ServiceLauncher launcher = new ServiceLauncher(this);
    public final TransportProvider transportProvider = new TransportProvider(this);
    public final Tunnels tunnels;
    public final NetworkStatus networkStatus = new NetworkStatus();
    public final TransportErrorHandler errorHandler = new TransportErrorHandler();
    public volatile ServerConfig credentials;
    /**
     * Starts as a finished task with no tunnel, so a stop before any connect still has a task to
     * pass on.
     */
    public volatile Task<TunnelInfo> tunnel = Task.forResult(null);
    public volatile Task connectTask;
    public volatile Task<Void> stopTask;
    public volatile Task<Void> pendingStop;

    public VpnCore(AFVpnService vpnService, StateHolder state, TransportBase transport, Session session, Connector connector, Tunnels tunnels) {
        this.vpnService = vpnService;
        this.state = state;
        this.transport = transport;
        this.session = session;
        this.connector = connector;
        this.tunnels = tunnels;
        this.holder = new CredentialsHolder(vpnService);
        this.server = new S2CController(controller -> log.debug(null, "S2C channel started"));
        this.messageListener = new ExecutorLogListener(message -> log.debug(null, "S2C message: %s", message), executor);
        // Of the errors gathered by the handler, the one with the highest priority is reported.
        errorHandler.errorSelectors.add(errors -> {
            ApiError chosen = null;
            ErrorPriorityComparator comparator = new ErrorPriorityComparator(this);
            for (ApiError error : errors) {
                // On a tie the earlier error is kept. A later one replaces it only when the
                // comparator ranks it strictly first. An empty list yields null.
                chosen = chosen == null || comparator.compare(error, chosen) < 0 ? error : chosen;
            }
            return chosen;
        });
        ServiceLocator.getInstance().resolve(NetworkObserver.class, null).addListener(this::networkChanged);
    }

    /**
     * The device got or lost its network: without one a lost connection is not reconnected and a
     * connected VPN pauses; once it is back a paused VPN reconnects.
     */
    public void networkChanged(boolean connected) {
        // Set at once on the caller's thread, so code that runs before the queued task below
        // already sees it.
        networkStatus.reconnectAllowed = connected;
        executor.execute(() -> {
            // The state is read on the executor, after work already queued there, not when the
            // change arrived.
            ConnectionState current = state.current();
            if (!connected && current == ConnectionState.CONNECTED) {
                // A pause, not a stop, so the branch below can reconnect when the network comes
                // back.
                stopInternal("a_network", ResultCallback.NOOP, ApiError.withMessage("Network lost"), true);
            } else if (connected && current == ConnectionState.PAUSED) {
                // Run inline on this executor instead of being queued again.
                new ServiceReconnectTask(vpnService).run();
            }
        });
    }

    /**
     * Runs the connect sequence for the client's request; its outcome goes to the callback.
     */
    public void start(String virtualLocation, String reason, ConnectRequest request, Bundle extras, ResultCallback callback) {
        log.debug(null, "start %s reason: %s in state %s", virtualLocation, reason, state.current());
        // The session and reason are recorded on the caller's thread before the sequence is
        // queued.
        session.start(virtualLocation, request, extras);
        connector.components.params.reason = reason;
        // A stop cancels the connector's token: the connect after it gets a live one.
        if (connector.cancellation.isCancellationRequested()) {
            connector.cancellation = new CancellationTokenSource();
        }
        // Chaining on a finished task makes the sequence run on the executor, after work already
        // queued there.
        Task.forResult(null).continueWith(new ConnectSequence(this, extras, virtualLocation, reason, request, callback), executor);
    }

    /**
     * Moves to the state and tells the clients; an unchanged state is told only when forced.
     */
    public void setState(ConnectionState next, boolean force) {
        ConnectionState previous;
        synchronized (state) {
            // Swapped under the holder's lock. The broadcast runs outside it, so a slow client
            // does not hold that lock.
            previous = state.state;
            state.state = next;
        }
        // force lets a caller resend a state that did not change.
        if (previous == next && !force) {
            return;
        }
        log.debug(null, "state %s -> %s", previous, next);
        broadcast(vpnService.callbacks.statusCallbacks, callback -> callback.onStatus(next));
    }

    /**
     * Stops the VPN, or pauses it when pause is set; a stop asked for while one runs is decided
     * once that one is over.
     */
    public Task<Void> stopInternal(String reason, ResultCallback callback, Exception error, boolean pause) {
        synchronized (this) {
            // A stop asked for during another chains after it. pendingStop is replaced each time,
            // so it holds only the latest one.
            if (stopTask != null) {
                pendingStop = stopTask.continueWithTask(new PreviousStopContinuation(this, pause, reason, callback, error), executor);
                return pendingStop;
            }
            TaskCompletionSource<Void> begin = new TaskCompletionSource<>();
            // The chain hangs on an unfinished task, so stopTask is set before any step can run.
            // setResult below releases it.
            Task<Void> stop = begin.getTask().continueWith(new ConnectionStateGetter(this), executor)
                    .continueWithTask(new StopVpnContinuation(this, pause, error, tunnel, vpnService.tunnelSetup != null, reason), executor);
            if (!pause) {
                stop = stop.continueWithTask(new UnsubscribeContinuation(this), executor);
            }
            // The state is final before the callback hears the outcome, so a reconnect the callback
            // starts begins from PAUSED.
            stopTask = stop.continueWith(new StopSequenceFinisher(this, pause), executor)
                    .continueWith(new VpnStopResultHandler(this, pause, callback), executor).makeVoid();
            // Kept in a local so the task returned is this stop's own.
            Task<Void> running = stopTask;
            begin.setResult(null);
            return running;
        }
    }

    /**
     * After a lost connection: pauses and lets the callback reconnect when reconnect is set, else
     * stops and reports the error to it.
     */
    public void scheduleRetry(String tag, ResultCallback callback, ApiError error, boolean reconnect) {
        log.debug(error, "retry %s reconnect: %s", tag, reconnect);
        if (reconnect) {
            // The paused stop takes the callback and reports to it once the pause is done.
            stopInternal(tag, callback, error, true);
        } else {
            // The stop is not waited for, so the callback may hear the error before the VPN is
            // stopped.
            stopInternal(tag, ResultCallback.NOOP, error, false);
            callback.onError(error);
        }
    }

    /**
     * A failed connect: the error goes through the error handler, which reports the most important
     * of the errors gathered to the callback.
     */
    public void notifyError(ApiError error, ResultCallback callback) {
        // The event is dispatched for every error, even one the handler does not report in the
        // end.
        eventBus().dispatch(new VpnErrorEvent(new ErrorResult(error)));
        errorHandler.processError(error, callback);
    }

    /**
     * The SDK's event bus, which reaches the listeners of every process of the app.
     */
    public ListenerRegistry eventBus() {
        return ServiceLocator.getInstance().resolve(ListenerRegistry.class, null);
    }

    /**
     * How much an error matters when several are reported together: a cancel least, a transport's
     * error most.
     */
    public int priority(ApiError error) {
        // Ranks: a TransportError is 2, a cancel is 0, anything else is 1.
        if (error instanceof TransportError) {
            return 2;
        }
        // A cancel is matched by its exact message text; other wording ranks 1. error must not be
        // null, or getMessage throws.
        return "VPN connect canceled".equals(error.getMessage()) ? 0 : 1;
    }

    /**
     * Sends to each client of a registry list; a client gone away is only logged.
     */
    public <T extends android.os.IInterface> void broadcast(RemoteCallbackList<T> callbacks, Call<T> call) {
        // beginBroadcast must not be nested on one list, so concurrent broadcasts on it wait here.
        synchronized (callbacks) {
            // Goes over the snapshot beginBroadcast took, from the last item down. Changes to the
            // registrations during the loop do not affect it.
            for (int i = callbacks.beginBroadcast() - 1; i >= 0; i--) {
                try {
                    call.send(callbacks.getBroadcastItem(i));
                } catch (RemoteException e) {
                    // A client that went away is only logged, and the loop goes on to the rest.
                    log.error(e, "");
                }
            }
            callbacks.finishBroadcast();
        }
    }

    public interface Call<T> {
        void send(T callback) throws RemoteException;
    }

    /**
     * The core's subscription to the transport: traffic and events go to the clients, a reconnect
     * that succeeded ends the pause, and a transport that stops while connected is a lost
     * connection.
     */
    public class TransportListener implements TransferCallback {
        @Override
        public void onData(Parcelable data) {
            // Only a CONNECTED signal during a pause changes the state. Any other data is ignored
            // here.
            if (data == ConnectionState.CONNECTED && state.current() == ConnectionState.PAUSED) {
                setState(ConnectionState.CONNECTED, false);
            }
        }

        @Override
        public void onProgress(long received, long sent) {
            connector.components.stats.update(received, sent);
            // billing holds received plus sent: 1200 received and 300 sent give 1500.
            vpnService.status.billing = received + sent;
            broadcast(vpnService.callbacks.stateCallbacks, callback -> callback.onStatsChanged(received, sent));
        }

        @Override
        public void onResult(Parcelable event) {
            broadcast(vpnService.callbacks.eventCallbacks, callback -> callback.onEvent(event));
        }

        @Override
        public void onComplete() {
            lost(ApiError.withMessage("Connection lost"));
        }

        @Override
        public void onData(DataPayload error) {
            lost(error);
        }

        /**
         * The transport stopped or failed by itself: while connected that is a lost connection,
         * and the reconnect task decides what follows.
         */
        private void lost(ApiError error) {
            // Only while CONNECTED: a stop or failure in any other state is not a lost connection,
            // and nothing is queued.
            if (state.current() == ConnectionState.CONNECTED) {
                log.debug(null, "connection lost: %s", error.getMessage());
                eventBus().dispatch(new ConnectionLostEvent());
                // Queued, so the reconnect runs after the work already waiting on the executor.
                executor.execute(new ReconnectTask(VpnCore.this, new ServiceReconnectTask(vpnService), "a_reconnect", error));
            }
        }

        @Override
        public void onStatus(StatusUpdate status) {
        }

        @Override
        public void onFinished() {
        }
    }
}
