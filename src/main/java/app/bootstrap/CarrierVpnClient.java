/*
 * Runs a carrier's VPN commands as Bolts task chains. connect and loadCarrierInfo first save a
 * manual connected time of zero through the config store, then chain continuations on the
 * background executor. stop sends a StopRequest through the account repository's components and
 * waits on a listener's task. Outcomes reach the caller's CompletableCallback: for loadCarrierInfo
 * and stop on this client's executor, for connect on the background executor.
 */
package app.bootstrap;

import android.content.Context;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.SessionConfig;

import callbacks.CompletableCallback;
import app.connection.StopRequest;
import app.logging.Logger;
import bolts.Task;

import java.util.concurrent.Executor;

public class CarrierVpnClient implements VpnApi {
    public static final Logger LOG;
    public final AccountRepository repository;
    public final BackendSource backendSource;
    public ClientInfo clientInfo;
    public final ConfigStore configStore;
    public final SessionExtrasFactory extrasFactory;
    public final Executor executor;

    static {
        LOG = new Logger("CarrierVPN");
    }

    public CarrierVpnClient(
            final Context context,
            final AccountRepository repository,
            final BackendSource backendSource,
            final ClientInfo clientInfo,
            final ConfigStore configStore,
            final ListenerRegistry eventBus,
            final SessionExtrasFactory extrasFactory,
            final Executor executor) {
        super();
        this.repository = repository;
        this.backendSource = backendSource;
        this.clientInfo = clientInfo;
        this.configStore = configStore;
        this.extrasFactory = extrasFactory;
        this.executor = executor;
        // The event bus is only used to register a listener that gets this client, its client info
        // and the config store; the bus itself is not kept.
        eventBus.addListener(new ClientChangeListener(this, clientInfo, configStore));
    }

    public void connect(final SessionConfig sessionConfig, final CompletableCallback resultCallback) {
        LOG.debug(null, "StartVPN: session: %s", sessionConfig.toString());
        // PrepareStartContinuation is chained with continueWithTask, so it runs even if the save
        // failed. StartSessionContinuation uses onSuccessTask and is skipped if preparation
        // failed. StartResultContinuation uses continueWith, so the callback hears both success
        // and failure.
        final Task readyTask = this.configStore.saveManualConnectedTime(0L);
        final Executor backgroundExecutor = Task.BACKGROUND_EXECUTOR;
        final Task preparedTask = readyTask.continueWithTask(new PrepareStartContinuation(this), backgroundExecutor, null);
        final StartSessionContinuation startContinuation = new StartSessionContinuation(this, sessionConfig);
        preparedTask
                .onSuccessTask(startContinuation, backgroundExecutor, null)
                .continueWith(new StartResultContinuation(this, resultCallback), backgroundExecutor, null);
    }

    public void loadCarrierInfo(final String carrierId, final CompletableCallback callback) {
        // CarrierInfoContinuation runs whether or not the zero-time save succeeded.
        // CompletionForwarder then delivers either outcome on this client's executor.
        this.configStore
                .saveManualConnectedTime(0L)
                .continueWithTask(new CarrierInfoContinuation(this, carrierId), Task.BACKGROUND_EXECUTOR, null)
                .continueWith(new CompletionForwarder(callback), this.executor, null);
    }

    /**
     * Stops the VPN; the callback hears once it is idle.
     */
    public void stop(final String reason, final CompletableCallback callback) {
        LOG.debug(null, "StopVPN: %s", reason);
        final TaskResultListener listener = new TaskResultListener();
        this.repository.components.send(new StopRequest(listener));
        // The callback is chained to the listener's task rather than to the send, so it fires only
        // when that task completes.
        listener.tcs.getTask().continueWith(new CompletionForwarder(callback), this.executor, null);
    }
}
