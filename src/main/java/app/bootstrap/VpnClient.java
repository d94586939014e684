package app.bootstrap;

import app.logging.Logger;
import app.service.BootstrapService;
import app.session.PartnerApiClient;

import bolts.Task;

import callbacks.Callback;

import client.ApiClientBase;

import com.anchorfree.partner.api.ClientInfo;

import errors.PartnerApiException;

import tokens.TokenStorage;

import java.util.concurrent.Executor;

/**
 * The backend client of one carrier: the partner API client and what the login, credentials and
 * remote config jobs run with (retrier, request bookkeeping, executors).
 */
public class VpnClient extends AppComponent {
    public static final Logger LOG = new Logger("VpnClient");
    public final ApiClientBase client;
    public final Retrier retrier;
    public final TokenStorage tokenStorage;
    public final Executor executor;
    public final Executor callbackExecutor;
    public final Executor retryExecutor;

    public VpnClient(PartnerApiClient client, PreferenceStore preferences, ClientInfo clientInfo, String deviceId, Retrier retrier, TokenStorage tokenStorage, Executor executor, Executor callbackExecutor, Executor retryExecutor) {
        // The service is built before this client exists, so it is given its owner on the next
        // line.
        super(new BootstrapService(client, deviceId, executor), preferences, clientInfo);
        // Must come after super(), which is where service is set.
        this.service.owner = this;
        this.client = client;
        this.retrier = retrier;
        this.tokenStorage = tokenStorage;
        this.executor = executor;
        this.callbackExecutor = callbackExecutor;
        this.retryExecutor = retryExecutor;
    }

    /**
     * Loads the carrier's remote config from the backend (with the stored access token); the raw
     * answer reaches the callback.
     */
    public void fetch(Callback callback) {
        // Starts from an already-completed task with no executor given, so ServiceLoadContinuation
        // starts right away on the calling thread. The returned task is dropped, so the callback
        // is the only way results come out.
        Task.forResult(null).continueWithTask(new ServiceLoadContinuation(this, callback));
    }

    /**
     * Whether the backend's error answer has the given result code.
     */
    public static boolean isParseError(PartnerApiException error, String code) {
        // Compares against the exception message. code must not be null; a null message just gives
        // false.
        return code.equals(error.getMessage());
    }
}
