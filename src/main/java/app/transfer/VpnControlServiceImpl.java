/*
 * Serves VpnControl's binder calls for AFVpnService by routing each to the core or to a task
 * object. Most calls submit a task to one single-thread executor and block in awaitResult, so they
 * run in order and their failures reach the client. startConnection and sendMessage queue a task
 * and return at once. connect and getState call the core directly on the binder thread.
 */
package app.transfer;

import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import app.connection.ConnectRequest;
import app.connection.ServerConfig;
import app.logging.Logger;
import callbacks.ResultCallback;
import errors.ApiError;

/**
 * The VPN service's side of VpnControl: what AFVpnService returns from onBind. Calls that touch
 * the service's registries run one at a time on its own executor while the binder thread waits.
 */
public class VpnControlServiceImpl extends VpnControl.VpnControlStub {
    public final Logger log = new Logger("VpnControlServiceImpl");
    public final AFVpnService service;
    /**
     * With one thread, tasks run strictly in submission order, so a task that blocks, such as a
     * stop waiting for idle, holds up every call queued behind it.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public VpnControlServiceImpl(AFVpnService service) {
        this.service = service;
    }

    /**
     * Waits for the task on the binder thread and gives its value; a failure reaches the client as
     * the binder call's exception.
     */
    @SuppressWarnings("unchecked")
    public <T> T awaitResult(Future<?> future) {
        // Example: a task throwing ApiError arrives as ExecutionException and leaves as
        // IllegalStateException with the ApiError as its cause; an interrupted wait is wrapped the
        // same way.
        try {
            return (T) future.get();
        } catch (ExecutionException e) {
            throw new IllegalStateException(e.getCause());
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The client's binder callback as the SDK's completion callback.
     */
    public class ResultCallbackWrapper implements ResultCallback {
        public final app.transfer.ResultCallback remote;

        public ResultCallbackWrapper(app.transfer.ResultCallback remote) {
            this.remote = remote;
        }

        @Override
        public void onComplete() {
            // Each outcome is one blocking binder call to the client, and a failed send comes back
            // from the proxy as IllegalStateException.
            remote.onSuccess();
        }

        @Override
        public void onError(ApiError error) {
            remote.onFailure(new ErrorResult(error));
        }
    }

    @Override
    public void connect(String virtualLocation, String reason, ConnectRequest request, Bundle extras, app.transfer.ResultCallback callback) {
        // Runs on the binder thread, not the executor, so a connect is not queued behind pending
        // registry tasks; a null callback becomes NOOP.
        service.core.start(virtualLocation, reason, request, extras,
                callback != null ? new ResultCallbackWrapper(callback) : ResultCallback.NOOP);
    }

    @Override
    public void startConnection(String reason, app.transfer.ResultCallback callback) {
        // Queued without waiting, so the binder call returns before the restart begins, and the
        // client hears the outcome only through the callback.
        executor.execute(new StartConnectionTask(this, reason,
                callback != null ? new ResultCallbackWrapper(callback) : ResultCallback.NOOP, callback));
    }

    @Override
    public void stopVpn() {
        // Waits for the stop task, which itself waits for the core's stop, so the client's stopVpn
        // returns once the stop has finished.
        awaitResult(executor.submit(new StopVpnTask(service)));
    }

    @Override
    public ConnectionState getState() {
        // Read directly on the binder thread, so it answers even while the executor is busy.
        return service.core.state.current();
    }

    @Override
    public VpnInfo getVpnInfo() {
        return awaitResult(executor.submit(new VpnStateCallable(this)));
    }

    @Override
    public ServerConfig getCurrentConfig() {
        return awaitResult(executor.submit(new StartOnCreateCallable(this)));
    }

    @Override
    public void sendMessage(String tag, String method, Bundle bundle, app.transfer.ResultCallback callback) {
        executor.execute(new RemoteCallTask(this, tag, method, bundle, callback));
    }

    @Override
    public boolean protect(ParcelFileDescriptor descriptor) {
        return (Boolean) awaitResult(executor.submit(new ProtectSocketTask(this, descriptor)));
    }

    @Override
    public void registerStatusCallback(StatusCallback callback) {
        // Returns only after the task has run, so the callback is registered by the time the
        // client's call returns.
        awaitResult(executor.submit(new RegisterAndSyncTask(this, callback)));
    }

    @Override
    public void unregisterStatusCallback(StatusCallback callback) {
        awaitResult(executor.submit(new UnregisterListenerTask(this, callback)));
    }

    @Override
    public void registerStateCallback(StateCallback callback) {
        awaitResult(executor.submit(new RegisterStateCallbackTask(this, callback)));
    }

    @Override
    public void unregisterStateCallback(StateCallback callback) {
        awaitResult(executor.submit(new UnregisterStateCallbackTask(this, callback)));
    }

    @Override
    public void registerConfigCallback(ConfigCallback callback) {
        awaitResult(executor.submit(new RegisterConfigCallbackTask(this, callback)));
    }

    @Override
    public void unregisterConfigCallback(ConfigCallback callback) {
        awaitResult(executor.submit(new UnregisterConfigCallbackTask(this, callback)));
    }

    @Override
    public void registerEventCallback(EventCallback callback) {
        awaitResult(executor.submit(new RegisterListenerTask(this, callback)));
    }

    @Override
    public void unregisterEventCallback(EventCallback callback) {
        awaitResult(executor.submit(new UnregisterEventCallbackTask(this, callback)));
    }
}
