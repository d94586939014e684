package app.connection;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import app.transfer.ConnectionState;
import bolts.Task;
import callbacks.Callback;
import callbacks.EventListener;
import callbacks.StateListener;
import callbacks.StatusListener;
import errors.ApiError;
import errors.ServiceBindException;

/**
 * The client side of the VPN service: requests go to the service on the work executor, answers
 * and the service's state, traffic and event updates come back on the callback executor.
 * The service side is not part of this client yet, so binding fails with ServiceBindException and
 * every request sent is failed with it; the state stays the last one the service reported
 * (IDLE while none has).
 */
public class Transport {
    public final Context context;
    public final Executor workExecutor;
    public final Executor callbackExecutor;
    public final boolean bindOnCreate;

    public volatile ConnectionState state = ConnectionState.IDLE;

    public final List<StateListener> stateObservers = new CopyOnWriteArrayList<>();
    public final List<StatusListener> statusObservers = new CopyOnWriteArrayList<>();
    public final List<EventListener> eventObservers = new CopyOnWriteArrayList<>();

    public Transport(Context context, Executor workExecutor, Executor callbackExecutor, boolean bindOnCreate) {
        this.context = context;
        this.workExecutor = workExecutor;
        this.callbackExecutor = callbackExecutor;
        this.bindOnCreate = bindOnCreate;
        if (bindOnCreate) {
            bind();
        }
    }

    /**
     * Binds the VPN service; the task completes once it is bound.
     */
    public Task<Void> bind() {
        return Task.forError(new ServiceBindException());
    }

    /**
     * Answers with the current VPN state, without binding first.
     */
    public void requestState(final Callback<ConnectionState> callback) {
        final ConnectionState current = state;
        callbackExecutor.execute(() -> callback.onSuccess(current));
    }

    /**
     * Sends a request to the bound service.
     */
    public void send(final Request request) {
        callbackExecutor.execute(() -> request.onError(new ServiceBindException()));
    }

    /**
     * A call to the VPN service; a failed call is reported to it.
     */
    public interface Request {

        void onError(ApiError error);
    }
}
