package app.bootstrap;

import android.content.Context;

import com.anchorfree.vpnsdk.vpnservice.credentials.CredentialsContentProvider;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import callbacks.EventListener;
import callbacks.StateListener;
import callbacks.StatusListener;
import client.ClientRegistry;
import app.logging.Logger;
import core.DefaultLogDelegate;
import factory.TransportFactory;
import core.LogDelegate;
import di.LogConfig;
import app.di.ServiceLocator;
import dispatch.EventDispatcher;
import dispatch.StateDispatcher;
import dispatch.StatusDispatcher;
import com.google.gson.Gson;
import network.NetworkTypeSource;
import bootstrap.SessionStore;
import app.transport.CredentialsTransportProvider;
import app.transport.CredentialsSource;
import app.connection.Transport;
import bolts.Task;
import app.theme.SdkUtils;

/**
 * Wires the SDK from ServiceLocator registrations. The constructor order matters because later
 * steps use fields assigned earlier.
 */
public class UnifiedSdk {
    public static final Logger log = new Logger("UnifiedSDK");

    /**
     * A single worker thread, so the jobs queued on it run one at a time in submission order.
     */
    public static final Executor backgroundExecutor = Executors.newSingleThreadExecutor();
    public static final DelegatingExecutor initialTask = new DelegatingExecutor(DirectExecutor.INSTANCE);

    /**
     * Copy-on-write lists let listeners be added or removed while a dispatcher is iterating over
     * them.
     */
    public final List<StateListener> stateListeners = new CopyOnWriteArrayList<>();
    public final List<StatusListener> statusListeners = new CopyOnWriteArrayList<>();
    public final List<EventListener> eventListeners = new CopyOnWriteArrayList<>();

    public final Context context;
    public final CredentialsTransportProvider connectionManager;
    public final ConfigStore sdkComponents;
    public final LogDelegate credentialsSource;
    public final AccountRepository accountRepository;
    public final ListenerRegistry eventBus;
    /**
     * The VPN API of the carrier built last (set by CarrierSdk); null until one is built.
     */
    public VpnApi vpn;

    public UnifiedSdk(Context context) {
        this.context = context;
        PreferenceStore preferences = ServiceLocator.getInstance().resolve(PreferenceStore.class, null);
        sdkComponents = ServiceLocator.getInstance().resolve(ConfigStore.class, null);
        accountRepository = ServiceLocator.getInstance().resolve(AccountRepository.class, null);
        this.eventBus = ServiceLocator.getInstance().resolve(ListenerRegistry.class, null);
        Gson gson = ServiceLocator.getInstance().resolve(Gson.class, null);
        SessionStore transportConfig = ServiceLocator.getInstance().resolve(SessionStore.class, null);
        TransportFactory serverLocationsRepository = ServiceLocator.getInstance().resolve(TransportFactory.class, null);
        CredentialsSource productFamily = ServiceLocator.getInstance().resolve(CredentialsSource.class, null);
        // Must run after sdkComponents and eventBus are assigned, because createVpnApi reads both
        // fields.
        RemoteFileListener vpnService = createVpnApi(context, preferences, gson);
        connectionManager = new CredentialsTransportProvider(
                gson,
                preferences,
                sdkComponents,
                transportConfig,
                serverLocationsRepository,
                productFamily,
                vpnService
        );
        Logger providerLog = CredentialsContentProvider.LOG;
        // hand the provider over and wake up readers waiting for it
        synchronized (CredentialsContentProvider.class) {
            CredentialsContentProvider.credentialsProvider = connectionManager;
            CredentialsContentProvider.class.notifyAll();
        }
        Transport components = accountRepository.components;
        // Each dispatcher is attached to the transport's observer list and relays to the matching
        // listener list through initialTask.
        StateDispatcher hydraCredentialsSource = new StateDispatcher(stateListeners, eventBus, log, initialTask);
        components.stateObservers.add(hydraCredentialsSource);
        Transport components2 = accountRepository.components;
        StatusDispatcher hydraMessageSource = new StatusDispatcher(statusListeners, log, initialTask);
        components2.statusObservers.add(hydraMessageSource);
        Transport components3 = accountRepository.components;
        EventDispatcher hydraEventSource = new EventDispatcher(eventListeners, log, initialTask);
        components3.eventObservers.add(hydraEventSource);

        ClientComponents clientComponents = new ClientComponents(
                context,
                sdkComponents,
                eventBus,
                new ConnectTaskFactory(this)
        );

        // This is a process-wide registry, so the most recently constructed instance replaces any
        // earlier one.
        ClientRegistry.INSTANCE.components = clientComponents;

        if (SdkUtils.isServiceProcess(context)) {
            // In the service process a second, separate set of reconnect, notification and
            // remote-config objects is created.
            createVpnApi(context, preferences, gson);
        }

        LogConfig accountConfigurationProvider = ServiceLocator.getInstance().resolve(LogConfig.class, null);
        // A log delegate loaded by its configured name takes precedence. DefaultLogDelegate is
        // used only when loading yields null.
        LogDelegate patchingCredentialsSource = SdkUtils.loadLogDelegate(accountConfigurationProvider.delegateName);
        credentialsSource = patchingCredentialsSource != null ? patchingCredentialsSource :
                new DefaultLogDelegate(gson, preferences);
        // Logger.delegate is static, so this changes logging for every Logger in the process.
        Logger.delegate = credentialsSource;
    }

    /**
     * Reads the current session from the VPN service: what it was started with (config, carrier,
     * credentials), then its connection info, then its state.
     */
    public Task<SessionInfo> getSessionInfo() {
        SessionInfo.SessionInfoHolder holder = new SessionInfo.SessionInfoHolder();
        return accountRepository.fetchSession()
                .continueWith(new SessionConfigLoader2(holder), backgroundExecutor, null)
                .continueWithTask(new SessionStateContinuation(this), backgroundExecutor, null)
                .continueWithTask(task -> accountRepository.fetchVpnConfig().continueWith(new StateUpdateContinuation(holder), backgroundExecutor, null), backgroundExecutor, null)
                .continueWith(ServiceWrapperContinuation.instance, backgroundExecutor, null);
    }

    public static Context getContext() {
        Context context = getInstance().context;
        Objects.requireNonNull(context, (String) null);
        return context;
    }

    /**
     * The instance is published by SdkInitProvider. Calling this before it is set throws
     * NullPointerException.
     */
    public synchronized static UnifiedSdk getInstance() {
        UnifiedSdk instance = SdkInitProvider.instance;
        Objects.requireNonNull(instance, (String) null);
        return instance;
    }

    /**
     * Every call builds new objects, each with its own fresh single-thread executor.
     */
    public final RemoteFileListener createVpnApi(Context context, PreferenceStore preferences, Gson gson) {
        NetworkChecker networkChecker = ServiceLocator.getInstance().resolve(NetworkChecker.class, null);
        NetworkTypeSource networkTypeSource = ServiceLocator.getInstance().resolve(NetworkTypeSource.class, null);
        ConfigProvider reconnectManager = new ConfigProvider(networkChecker, networkTypeSource, eventBus, sdkComponents, Executors.newSingleThreadExecutor());
        new NotificationManager(context, reconnectManager, eventBus, sdkComponents, new ServiceConnector(context), Executors.newSingleThreadExecutor());
        PrefKeyBuilder prefKeyBuilder = ServiceLocator.getInstance().resolve(PrefKeyBuilder.class, null);
        Retrier retrier = ServiceLocator.getInstance().resolve(Retrier.class, null);
        FileListenerCallbackImpl remoteConfigLoader = new FileListenerCallbackImpl(preferences, new ServiceComponent(), retrier, eventBus, Executors.newSingleThreadExecutor());
        return new RemoteFileListener(gson, prefKeyBuilder, preferences, sdkComponents, remoteConfigLoader, Executors.newSingleThreadExecutor());
    }
}
