/*
 * Wires the SDK together on construction and exposes session queries. The constructor resolves
 * shared services from the ServiceLocator and builds the credentials transport provider, then
 * publishes it to CredentialsContentProvider. It also attaches dispatchers that relay transport
 * state, status and events to this object's listener lists, registers client components with
 * ClientRegistry, and installs the log delegate. getSessionInfo chains account queries on one
 * background thread to assemble a SessionInfo. getInstance returns the instance held by
 * SdkInitProvider.
 */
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

public class UnifiedSdk {
    public static final Logger log = new Logger("UnifiedSDK");

    /**
     * One static single-thread executor, so steps from concurrent getSessionInfo calls are
     * serialized on its thread.
     */
    public static final Executor backgroundExecutor = Executors.newSingleThreadExecutor();
    /**
     * All three dispatchers deliver listener callbacks through this one shared executor.
     */
    public static final DelegatingExecutor listenerExecutor = new DelegatingExecutor(DirectExecutor.INSTANCE);

    /**
     * Copy-on-write lists let listeners be added or removed while a dispatcher iterates over them
     * on another thread, without locking.
     */
    public final List<StateListener> stateListeners = new CopyOnWriteArrayList<>();
    public final List<StatusListener> statusListeners = new CopyOnWriteArrayList<>();
    public final List<EventListener> eventListeners = new CopyOnWriteArrayList<>();

    public final Context context;
    public final CredentialsTransportProvider transportProvider;
    public final ConfigStore configStore;
    public final LogDelegate logDelegate;
    public final AccountRepository accountRepository;
    public final ListenerRegistry eventBus;
    /**
     * The VPN API of the carrier built last (set by CarrierSdk); null until one is built.
     */
    public VpnApi vpn;

    public UnifiedSdk(Context context) {
        this.context = context;
        // Dependencies are resolved from the ServiceLocator singleton rather than passed in, so it
        // has to provide each of these types.
        PreferenceStore preferences = ServiceLocator.getInstance().resolve(PreferenceStore.class, null);
        configStore = ServiceLocator.getInstance().resolve(ConfigStore.class, null);
        accountRepository = ServiceLocator.getInstance().resolve(AccountRepository.class, null);
        this.eventBus = ServiceLocator.getInstance().resolve(ListenerRegistry.class, null);
        Gson gson = ServiceLocator.getInstance().resolve(Gson.class, null);
        SessionStore sessionStore = ServiceLocator.getInstance().resolve(SessionStore.class, null);
        TransportFactory transportFactory = ServiceLocator.getInstance().resolve(TransportFactory.class, null);
        CredentialsSource credentialsSource = ServiceLocator.getInstance().resolve(CredentialsSource.class, null);
        // Must run after configStore and eventBus are assigned, because createRemoteFileListener reads both
        // fields.
        RemoteFileListener remoteFileListener = createRemoteFileListener(context, preferences, gson);
        transportProvider = new CredentialsTransportProvider(
                gson,
                preferences,
                configStore,
                sessionStore,
                transportFactory,
                credentialsSource,
                remoteFileListener
        );
        Logger providerLog = CredentialsContentProvider.LOG;
        // hand the provider over and wake up readers waiting for it
        synchronized (CredentialsContentProvider.class) {
            CredentialsContentProvider.credentialsProvider = transportProvider;
            CredentialsContentProvider.class.notifyAll();
        }
        // The repository's transport is the one whose observer lists feed this instance's
        // listeners.
        Transport transport = accountRepository.components;
        // Each dispatcher is attached to the transport's observer list and relays to the matching
        // listener list through listenerExecutor.
        StateDispatcher stateDispatcher = new StateDispatcher(stateListeners, eventBus, log, listenerExecutor);
        transport.stateObservers.add(stateDispatcher);
        StatusDispatcher statusDispatcher = new StatusDispatcher(statusListeners, log, listenerExecutor);
        transport.statusObservers.add(statusDispatcher);
        EventDispatcher eventDispatcher = new EventDispatcher(eventListeners, log, listenerExecutor);
        transport.eventObservers.add(eventDispatcher);

        ClientComponents clientComponents = new ClientComponents(
                context,
                configStore,
                eventBus,
                new ConnectTaskFactory(this)
        );

        // A singleton field, so constructing another UnifiedSdk replaces these components.
        ClientRegistry.INSTANCE.components = clientComponents;

        if (SdkUtils.isServiceProcess(context)) {
            // In the service process the builder runs a second time and its result is discarded.
            // Each call creates new managers and four new single-thread executors.
            createRemoteFileListener(context, preferences, gson);
        }

        LogConfig logConfig = ServiceLocator.getInstance().resolve(LogConfig.class, null);
        // A delegate named in LogConfig is used when it loads. When loading yields null, a
        // DefaultLogDelegate backed by Gson and preferences takes its place.
        LogDelegate loadedDelegate = SdkUtils.loadLogDelegate(logConfig.delegateName);
        logDelegate = loadedDelegate != null ? loadedDelegate :
                new DefaultLogDelegate(gson, preferences);
        // Set on the Logger class, so the delegate of the most recently built instance is the one
        // in effect.
        Logger.delegate = logDelegate;
    }

    /**
     * Reads the current session from the VPN service: what it was started with (config, carrier,
     * credentials), then its connection info, then its state.
     */
    public Task<SessionInfo> getSessionInfo() {
        SessionInfo.SessionInfoHolder holder = new SessionInfo.SessionInfoHolder();
        // continueWith and continueWithTask run on any outcome, so a failed credentials fetch does
        // not end the chain. ServerConfigReader takes its empty branch, and the lambda starts
        // fetchState however the previous step ended.
        return accountRepository.fetchCredentials()
                .continueWith(new ServerConfigReader(holder), backgroundExecutor, null)
                .continueWithTask(new SessionStateContinuation(this), backgroundExecutor, null)
                .continueWithTask(task -> accountRepository.fetchState().continueWith(new StateUpdateContinuation(holder), backgroundExecutor, null), backgroundExecutor, null)
                .continueWith(SessionInfoCreator.instance, backgroundExecutor, null);
    }

    public static Context getContext() {
        Context context = getInstance().context;
        // Throws NullPointerException when no instance is set or its context is null.
        Objects.requireNonNull(context, (String) null);
        return context;
    }

    /**
     * Static synchronized, so it locks on the UnifiedSdk class. It throws NullPointerException
     * until SdkInitProvider.instance has been set.
     */
    public synchronized static UnifiedSdk getInstance() {
        UnifiedSdk instance = SdkInitProvider.instance;
        Objects.requireNonNull(instance, (String) null);
        return instance;
    }

    /**
     * Builds a reconnect manager, a notification manager, a file-listener callback and the
     * returned RemoteFileListener, each with its own new single-thread executor. All four share
     * the preferences, eventBus and configStore.
     */
    public final RemoteFileListener createRemoteFileListener(Context context, PreferenceStore preferences, Gson gson) {
        NetworkChecker networkChecker = ServiceLocator.getInstance().resolve(NetworkChecker.class, null);
        NetworkTypeSource networkTypeSource = ServiceLocator.getInstance().resolve(NetworkTypeSource.class, null);
        // The ReconnectManager is passed only to the NotificationManager built on the next line.
        ReconnectManager reconnectManager = new ReconnectManager(networkChecker, networkTypeSource, eventBus, configStore, Executors.newSingleThreadExecutor());
        new NotificationManager(context, reconnectManager, eventBus, configStore, new ServiceConnector(context), Executors.newSingleThreadExecutor());
        PrefKeyBuilder prefKeyBuilder = ServiceLocator.getInstance().resolve(PrefKeyBuilder.class, null);
        Retrier retrier = ServiceLocator.getInstance().resolve(Retrier.class, null);
        // Remote downloads go through the shared Retrier resolved just above.
        FileListenerCallbackImpl fileListenerCallback = new FileListenerCallbackImpl(preferences, new RemoteFileDownloader(), retrier, eventBus, Executors.newSingleThreadExecutor());
        return new RemoteFileListener(gson, prefKeyBuilder, preferences, configStore, fileListenerCallback, Executors.newSingleThreadExecutor());
    }
}
