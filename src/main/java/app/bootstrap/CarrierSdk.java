/*
 * Builds and wires one carrier into the SDK. The constructor takes shared services from
 * ServiceLocator, creates the partner backend and a CarrierVpnClient over it, and makes that
 * client the SDK-wide VPN API. It then stores the carrier's client info in preferences and
 * registers a listener on the shared event bus. In the main process only, it also starts network
 * probe tracking. Later, onSdkEvent reacts to bus events for this carrier: a remote config event
 * reloads remote config, and a CONNECTED event met by a current IDLE state schedules a reload
 * continuation.
 */
package app.bootstrap;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.RemoteConfigLoader;
import com.anchorfree.sdk.UnifiedSDKConfig;
import com.anchorfree.vpnsdk.network.probe.DefaultNetworkProbeFactory;

import callbacks.Callback;
import app.di.ServiceLocator;
import errors.ApiError;
import com.google.gson.Gson;
import app.network.NetworkClient;
import okhttp3.ConnectionPool;
import app.storage.StorageConfig;
import bolts.Task;
import app.theme.SdkUtils;
import app.transfer.ConnectionState;
import app.vpn.SocketProtector;

import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class CarrierSdk implements SdkApi {
    public final CarrierVpnClient vpnClient;
    public final PartnerBackend backend;
    public final ListenerRegistry eventBus;

    public CarrierSdk(final ClientInfo clientInfo, final UnifiedSDKConfig sdkConfig) {
        // Each lookup passes null as its second argument, so no extra dependencies are given,
        // unlike the RemoteConfigLoader lookup further down.
        final PreferenceStore preferences = ServiceLocator.getInstance().get(PreferenceStore.class, null);
        final ConfigStore configStore = ServiceLocator.getInstance().get(ConfigStore.class, null);
        final SessionExtrasFactory extrasFactory = ServiceLocator.getInstance().get(SessionExtrasFactory.class, null);
        final StorageConfig storageConfig = ServiceLocator.getInstance().get(StorageConfig.class, null);
        this.eventBus = ServiceLocator.getInstance().get(ListenerRegistry.class, null);
        final Context context = UnifiedSdk.getContext();
        final String deviceId = SdkUtils.getDeviceId(UnifiedSdk.getContext());
        final AccountRepository accountRepository = ServiceLocator.getInstance().get(AccountRepository.class, null);
        // The backend and the VPN client each get an executor chosen by the SDK config's mode. The
        // ConnectController is built with the name "client", the shared config store and the
        // account repository.
        this.backend = SdkUtils.createBackend(
                        context,
                        clientInfo,
                        "3.5.0",
                        deviceId,
                        new ConnectController(configStore, "client", accountRepository),
                        SdkUtils.executorFor(sdkConfig.getMode()));
        this.vpnClient = new CarrierVpnClient(
                        UnifiedSdk.getContext(),
                        accountRepository,
                        new BackendSource(this.backend),
                        clientInfo,
                        configStore,
                        this.eventBus,
                        extrasFactory,
                        SdkUtils.executorFor(sdkConfig.getMode()));
        // The SDK's VPN API is the one of the carrier built last.
        UnifiedSdk.getInstance().vpn = this.vpnClient;
        final Gson gson = ServiceLocator.getInstance().get(Gson.class, null);
        // The carrier's client info joins the stored ones that ClientInfoCollector reads.
        final PreferenceStore.Snapshot clients = preferences.getSnapshot();
        // The key is the fixed prefix plus the carrier id, so carrier "abc" writes
        // "sdk:config:extra:client:abc". A later carrier with the same id overwrites that entry,
        // and apply() commits the snapshot.
        clients.putString("sdk:config:extra:client:" + clientInfo.getCarrierId(), gson.toJson(clientInfo));
        clients.apply();
        // The tracker is not stored; constructing it is all this code does with it.
        new CarrierConfigTracker(gson, preferences, clientInfo.getCarrierId(), this.eventBus, SdkUtils.executorFor(sdkConfig.getMode()));
        HashMap<String, Object> deps = new HashMap<>();
        deps.put("client", clientInfo);
        deps.put("backend", backend);
        // This is the only lookup that passes dependencies: a map holding the carrier's client
        // info under "client" and its backend under "backend".
        final RemoteConfigLoader remoteConfigLoader = ServiceLocator.getInstance().get(RemoteConfigLoader.class, deps);
        // The lambda captures this carrier's client info and loader, so each CarrierSdk instance
        // checks bus events against its own carrier id.
        this.eventBus.addListener(event -> this.onSdkEvent(clientInfo, remoteConfigLoader, event));
        final String processName = SdkUtils.getProcessName(context);
        // The network probes only run in the main process.
        if (context.getPackageName().equals(processName)) {
            NetworkClient.Builder builder = new NetworkClient.Builder();
            NetworkClient networkClient = new NetworkClient(builder);
            // With zero idle connections and a one-nanosecond keep-alive, OkHttp keeps no
            // connection for reuse between requests. The pool is set first and the HTTP client is
            // built after it.
            networkClient.pool = new ConnectionPool(0, 1L, TimeUnit.NANOSECONDS);
            networkClient.httpClient = networkClient.buildHttpClient();
            ConnectionInfoProvider infoProvider = new ConnectionInfoProvider() {};
            NetworkChecker networkChecker = new NetworkChecker(context);
            NetworkCheckHandler checkHandler = new NetworkCheckHandler(networkChecker);
            // The protector handed to the probe factory answers false for every file descriptor
            // and every socket.
            SocketProtector protector = new SocketProtector() {
                @Override
                public boolean protectFd(ParcelFileDescriptor parcelFileDescriptor) {
                    return false;
                }

                @Override
                public boolean protectSocket(int socket) {
                    return false;
                }
            };
            // The timeout config gets 30 and 120, which is two minutes in seconds. The tracker
            // runs on its own single-thread scheduled executor.
            EventsTracker eventsTracker = new EventsTracker(new TimeoutConfig(30L, TimeUnit.MINUTES.toSeconds(2L)), accountRepository.components, configStore,
                    new ProbeRunner(new HttpProbe(networkClient), new DefaultNetworkProbeFactory().create(context, protector), infoProvider), infoProvider, checkHandler,
                    Executors.newSingleThreadScheduledExecutor());
            // The starter is not kept; it receives the tracker, the bus, the info provider and the
            // network checker.
            new TrackerStarter(eventsTracker, this.eventBus, infoProvider, networkChecker);
        }
    }

    /**
     * Both checks run on every event. A RemoteConfigEvent whose carrier id matches calls load(0L).
     * A CarrierInfoPair for another carrier returns early; for this carrier, the current VPN state
     * is read asynchronously.
     */
    private void onSdkEvent(final ClientInfo clientInfo, final RemoteConfigLoader remoteConfigLoader, final Object sdkEvent) {
        if (sdkEvent instanceof RemoteConfigEvent && ((RemoteConfigEvent) sdkEvent).carrierId.equals(clientInfo.getCarrierId())) {
            remoteConfigLoader.load(0L);
        }
        if (sdkEvent instanceof CarrierInfoPair) {
            final CarrierInfoPair event = (CarrierInfoPair) sdkEvent;
            if (!event.carrierInfo.second.getCarrierId().equals(clientInfo.getCarrierId())) {
                return;
            }
            VpnStateReader.getState(new Callback() {
                                @Override
                                public void onSuccess(final Object result) {
                                    final ConnectionState state = (ConnectionState) result;
                                    // A reload happens only when the event says CONNECTED and the
                                    // state read now is IDLE. Then an empty task on the listener
                                    // executor is chained to ReloadResultContinuation on the
                                    // background executor. Errors from the state read are ignored.
                                    if (event.carrierInfo.first == ConnectionState.CONNECTED && state == ConnectionState.IDLE) {
                                        Task.call(() -> null, UnifiedSdk.listenerExecutor).continueWith(new ReloadResultContinuation(CarrierSdk.this), Task.BACKGROUND_EXECUTOR, null);
                                    }
                                }

                        @Override
        public void onError(final ApiError apiError) {
                    }
            });
        }
    }

    @Override
    public VpnApi getVpnApi() {
        return this.vpnClient;
    }

    @Override
    public PartnerBackend getBackend() {
        return this.backend;
    }
}
