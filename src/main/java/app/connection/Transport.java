package app.connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcelable;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import app.transfer.ConnectionState;
import app.transfer.EventCallback;
import app.transfer.StateCallback;
import app.transfer.StatusCallback;
import app.transfer.VpnControl;
import bolts.Task;
import bolts.TaskCompletionSource;
import callbacks.Callback;
import callbacks.EventListener;
import callbacks.StateListener;
import callbacks.StatusListener;
import errors.ApiError;
import errors.ServiceBindException;

/**
 * The client side of the VPN service: it binds AFVpnService and talks to it through VpnControl.
 * Requests go to the service on the work executor; answers and the service's state, traffic and
 * event updates come back on the callback executor. The state is the last one the service
 * reported (IDLE while none has).
 */
public class Transport {
    public final Context context;
    public final Executor workExecutor;
    public final Executor callbackExecutor;
    public final boolean bindOnCreate;

    /**
     * Written from the binder callback and read from any thread, hence volatile.
     */
    public volatile ConnectionState state = ConnectionState.IDLE;

    /**
     * Copy-on-write lists, so observers can be added or removed while a dispatch is iterating.
     */
    public final List<StateListener> stateObservers = new CopyOnWriteArrayList<>();
    public final List<StatusListener> statusObservers = new CopyOnWriteArrayList<>();
    public final List<EventListener> eventObservers = new CopyOnWriteArrayList<>();

    /**
     * Null before the first bind and after a disconnect; a faulted task marks a failed bind.
     * requestState reads it without the lock, hence volatile.
     */
    private volatile Task<VpnControl> service;

    private final StatusCallback.Stub statusCallback = new StatusCallback.Stub() {
        @Override
        public void onStatus(ConnectionState update) {
            // The state is stored before the listeners are queued, so a requestState made during
            // the dispatch already sees it.
            state = update;
            // Listeners run on the callback executor, never on the binder thread.
            callbackExecutor.execute(() -> {
                for (StateListener observer : stateObservers) {
                    observer.vpnStateChanged(update);
                }
            });
        }
    };

    private final StateCallback.Stub trafficCallback = new StateCallback.Stub() {
        @Override
        public void onStatsChanged(long received, long sent) {
            callbackExecutor.execute(() -> {
                for (StatusListener observer : statusObservers) {
                    observer.onTrafficUpdate(received, sent);
                }
            });
        }
    };

    private final EventCallback.Stub eventCallback = new EventCallback.Stub() {
        @Override
        public void onEvent(Parcelable event) {
            callbackExecutor.execute(() -> {
                for (EventListener observer : eventObservers) {
                    observer.onEvent(event);
                }
            });
        }
    };

    public Transport(Context context, Executor workExecutor, Executor callbackExecutor, boolean bindOnCreate) {
        this.context = context;
        this.workExecutor = workExecutor;
        this.callbackExecutor = callbackExecutor;
        this.bindOnCreate = bindOnCreate;
        // Binding here is safe because field initializers, including the three callbacks, run
        // before the constructor body.
        if (bindOnCreate) {
            bind();
        }
    }

    /**
     * Binds the VPN service; the task gives its control once bound, with this client's state,
     * traffic and event callbacks registered. A bind that failed or was lost is tried again.
     */
    public synchronized Task<VpnControl> bind() {
        // A pending or bound task is reused, so concurrent callers share one bind. Only a missing
        // or faulted task starts a new one.
        if (service == null || service.isFaulted()) {
            TaskCompletionSource<VpnControl> bound = new TaskCompletionSource<>();
            service = bound.getTask();
            ServiceConnection connection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder binder) {
                    // onServiceConnected is called on the main thread, so registration is moved to
                    // the work executor.
                    VpnControl control = new VpnControl.VpnControlStub.VpnControlProxy(binder);
                    workExecutor.execute(() -> {
                        try {
                            control.registerStatusCallback(statusCallback);
                            control.registerStateCallback(trafficCallback);
                            control.registerEventCallback(eventCallback);
                            // The task completes only after all three callbacks are registered, so
                            // requests never go out before updates can come back.
                            bound.trySetResult(control);
                        } catch (Exception e) {
                            bound.trySetError(e);
                        }
                    });
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    synchronized (Transport.this) {
                        // Clearing the task makes the next bind start over; state keeps the last
                        // value reported.
                        service = null;
                    }
                }
            };
            // A false return means no connection will ever arrive, so the task fails at once and
            // the next bind tries again.
            if (!context.bindService(new Intent(context, AFVpnService.class), connection, Context.BIND_AUTO_CREATE)) {
                bound.trySetError(new ServiceBindException());
            }
        }
        return service;
    }

    /**
     * Answers with the VPN state, without binding first: the service's own answer when it is
     * bound, else the last state it reported.
     */
    public void requestState(final Callback<ConnectionState> callback) {
        // One read of the volatile field, so the checks and getResult all see the same task.
        Task<VpnControl> bound = service;
        // A bind that is still pending is not waited for; the last reported state answers instead.
        if (bound != null && bound.isCompleted() && !bound.isFaulted()) {
            workExecutor.execute(() -> {
                // getState calls into the service, so it runs on the work executor; the answer
                // goes back on the callback executor.
                ConnectionState current = bound.getResult().getState();
                callbackExecutor.execute(() -> callback.onSuccess(current));
            });
        } else {
            ConnectionState current = state;
            callbackExecutor.execute(() -> callback.onSuccess(current));
        }
    }

    /**
     * Sends a request to the bound service; a failure to bind or to call is reported to it.
     */
    public void send(final Request request) {
        // onSuccess skips send when the bind failed. continueWith then reports that error, or one
        // thrown by send, on the callback executor.
        bind().onSuccess(task -> {
            request.send(task.getResult());
            return null;
        }, workExecutor).continueWith(task -> {
            if (task.isFaulted()) {
                request.onError(ApiError.cast(task.getError()));
            }
            return null;
        }, callbackExecutor);
    }

    /**
     * A call to the VPN service; a failed call is reported to it.
     */
    public interface Request {

        /**
         * Runs on the work executor; anything it throws is passed to onError.
         */
        void send(VpnControl control) throws Exception;

        /**
         * Called on the callback executor with the error cast to ApiError.
         */
        void onError(ApiError error);
    }
}
