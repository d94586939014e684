/*
 * Boots the SDK when the app process starts; as a ContentProvider, its onCreate runs before the
 * Application's onCreate. It reads a dependency config from resources, then builds storage,
 * networking, transport, config and credential components. Components are created in dependency
 * order and shared by passing the same objects into later constructors, and most of them are
 * registered in the ServiceLocator. Only after every binding is in place is the static UnifiedSdk
 * instance created. The other provider methods serve no data; call answers only an init probe.
 */
package app.bootstrap;

import android.annotation.SuppressLint;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;

import app.clientfactory.ClientFactory;
import app.connection.Transport;
import app.di.DepsConfig;
import app.di.ServiceLocator;
import app.di.ServiceLocator.Binding;
import app.info.AppInfoProvider;
import app.info.ProviderFactories;
import app.logging.Logger;
import app.netinfo.NetworkInfoProvider;
import app.netinfo.NetworkInfoProviderApi29;
import app.netinfo.NetworkInfoProviderLegacy;
import app.network.NetworkObserver;
import app.network.NetworkObserverFactory;
import app.network.NetworkWatcher;
import app.resources.ResourceResolver;
import app.storage.ClientFactoryImpl;
import factory.TransportFactory;
import app.storage.StorageConfig;
import bolts.Task;
import app.theme.SdkUtils;
import app.transport.CredentialsSource;
import app.transport.CredentialsTransportProvider;
import app.transport.CreditsSelector;
import app.transport.LruCreditsSelector;

import com.anchorfree.sdk.RemoteConfigLoader;
import com.anchorfree.vpnsdk.reconnect.CaptivePortalReconnectionHandler;
import com.anchorfree.vpnsdk.reconnect.TransportFallbackHandler;
import com.google.gson.Gson;

import bootstrap.SessionStore;
import di.LogConfig;
import network.NetworkTypeSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executors;

public class SdkInitProvider extends ContentProvider {

    public static final Logger logger = new Logger("UnifiedSDKInitProvider");

    /**
     * Set once at the end of onCreate; being static, it keeps the UnifiedSdk and the Context it
     * was built with reachable for the life of the process.
     */
    @SuppressLint("StaticFieldLeak")
    public static UnifiedSdk instance;

    @Override
    public boolean onCreate() {
        logger.log(null, "onCreate");
        // requireNonNull turns a missing Context into an immediate NullPointerException instead of
        // a later failure deep in component construction.
        Context context = Objects.requireNonNull(getContext());
        ResourceResolver resourceResolver = new ResourceResolver(context);
        Gson gson = CredentialsTransportProvider.createGson();

        DepsConfig deps;
        // Any failure reading or parsing the deps JSON falls back to a default DepsConfig instead
        // of aborting startup. Gson returns null for a null or empty string, and the null check
        // below covers that case.
        try {
            String jsonData = resourceResolver.resolve("com.anchorfree.vpnsdk.deps");
            deps = gson.fromJson(jsonData, DepsConfig.class);
            if (deps == null) {
                deps = new DepsConfig();
            }
        } catch (Throwable t) {
            deps = new DepsConfig();
        }
        PreferenceStore prefsImpl = new AndroidPreferences(context);
        // bind receives an instance made from deps.preferencesClass together with the
        // Android-backed store; the PreferenceStore it returns is the one every later component in
        // this method shares.
        PreferenceStore prefs = ServiceLocator.getInstance().bind(
                PreferenceStore.class,
                SdkUtils.newInstance(deps.preferencesClass),
                prefsImpl
        );
        // Direct entries put a ready instance in the first Binding slot and null in the second.
        ServiceLocator.getInstance().bindings.put(DepsConfig.class, new Binding(deps, null));
        ServiceLocator.getInstance().bindings.put(CreditsSelector.class, new Binding(new LruCreditsSelector(), null));

        AppInfoProvider appInfoProvider = SdkUtils.newInstance(deps.appInfoClass);
        ServiceLocator.getInstance().bind(AppInfoProvider.class, appInfoProvider, ProviderFactories.DEFAULT);
        // The same PrefKeyBuilder instance is both bound and handed to ClientFactoryImpl, so the
        // two share one key builder over the shared store.
        PrefKeyBuilder keyBuilder = new PrefKeyBuilder(prefs);
        ServiceLocator.getInstance().bindings.put(PrefKeyBuilder.class, new Binding(keyBuilder, null));
        ClientFactory clientFactory = SdkUtils.newInstance(deps.clientFactoryClass);
        ServiceLocator.getInstance().bind(
                ClientFactory.class, 
                clientFactory,
                new ClientFactoryImpl(new ReportTimeStore(prefs), gson, keyBuilder, resourceResolver)
        );
        // Retrier, Transport, ConfigStore and CredentialsSource each get their own single-thread
        // executor, so the work each submits there runs one job at a time in submission order.
        ServiceLocator.getInstance().bindings.put(Retrier.class, new Binding(new Retrier(Executors.newSingleThreadExecutor()), null));
        Transport transport = new Transport(context, Task.BACKGROUND_EXECUTOR, Executors.newSingleThreadExecutor(), true);
        AccountRepository accountRepository = new AccountRepository(transport);
        ServiceLocator.getInstance().bindings.put(AccountRepository.class, new Binding(accountRepository, null));
        ServiceLocator.getInstance().bindings.put(Gson.class, new Binding(gson, null));
        ServiceLocator.getInstance().bindings.put(SessionExtrasFactory.class, new Binding(new SessionExtrasFactory(gson), null));
        ListenerRegistry listenerRegistry = new ListenerRegistry(context);
        ServiceLocator.getInstance().bindings.put(ListenerRegistry.class, new Binding(listenerRegistry, null));
        ConfigStore configStore = new ConfigStore(Executors.newSingleThreadExecutor(), resourceResolver);
        ServiceLocator.getInstance().bindings.put(ConfigStore.class, new Binding(configStore, null));
        ServiceLocator.getInstance().bindings.put(ResourceResolver.class, new Binding(resourceResolver, null));
        NetworkObserverFactory networkObserverFactory = NetworkWatcher::new;
        // The bound NetworkObserver is the same instance later passed to the API 29 network info
        // provider.
        NetworkObserver networkObserver = new NetworkWatcher(context, Executors.newSingleThreadScheduledExecutor());
        ServiceLocator.getInstance().bindings.put(NetworkObserver.class, new Binding(networkObserver, null));
        // The list hands CombinedCnlRepository the locally stored repository first and the
        // resource-backed one second.
        List<CnlRepository> cnlRepositories = new ArrayList<>();
        cnlRepositories.add(new LocalCnlRepository(gson, prefs));
        cnlRepositories.add(new ResourceCnlRepository(resourceResolver, prefs));
        CnlRepository cnlRepository = new CombinedCnlRepository(cnlRepositories);
        NetworkInfoProvider networkInfoProvider;
        // Android 10 (API 29) and later use the provider that also takes the Context, listener
        // registry, network observer and a scheduler; older versions get one built only from the
        // Wi-Fi and connectivity managers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            networkInfoProvider = new NetworkInfoProviderApi29(
                    context,
                    (WifiManager) context.getSystemService(Context.WIFI_SERVICE),
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE),
                    listenerRegistry,
                    networkObserver,
                    Executors.newSingleThreadScheduledExecutor()
            );
        } else {
            networkInfoProvider = new NetworkInfoProviderLegacy(
                    (WifiManager) context.getSystemService(Context.WIFI_SERVICE),
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)
            );
        }

        // The network info provider and the combined repository are not bound themselves; only the
        // resolver built from them is.
        NetworkCnlResolver networkCnlResolver = new NetworkCnlResolver(networkInfoProvider, cnlRepository);
        ServiceLocator.getInstance().bindings.put(NetworkCnlResolver.class, new Binding(networkCnlResolver, null));
        TransportFallbackConfig transportFallbackConfig = new TransportFallbackConfig(gson);
        ServiceLocator.getInstance().bindings.put(TransportFallbackConfig.class, new Binding(transportFallbackConfig, null));
        TransportFallbackHandler transportFallbackHandler = new TransportFallbackHandler(transportFallbackConfig);
        ServiceLocator.getInstance().bindings.put(TransportFallbackHandler.class, new Binding(transportFallbackHandler, null));
        CaptivePortalReconnectionHandler captivePortalReconnectionHandler = new CaptivePortalReconnectionHandler(3);
        ServiceLocator.getInstance().bindings.put(CaptivePortalReconnectionHandler.class, new Binding(captivePortalReconnectionHandler, null));
        // StorageConfig gets this wrapper around the shared store; the wrapper itself is not
        // bound.
        PrefsBackedComponent prefsBackedComponent = new PrefsBackedComponent(prefs);
        StorageConfig storageConfig = new StorageConfig(context, prefsBackedComponent);
        TransportFactory transportFactory = new TransportFactory(context);
        ServiceLocator.getInstance().bindings.put(TransportFactory.class, new Binding(transportFactory, null));
        ServiceLocator.getInstance().bindings.put(StorageConfig.class, new Binding(storageConfig, null));
        // CredentialsSource is built from the config store, the transport factory and the account
        // repository created above.
        CredentialsSource credentialsSource = new CredentialsSource(
                configStore,
                Executors.newSingleThreadExecutor(),
                transportFactory,
                accountRepository
        );
        ServiceLocator.getInstance().bindings.put(CredentialsSource.class, new Binding(credentialsSource, null));
        RemoteConfigLoaderFactory remoteConfigLoaderFactory = new RemoteConfigLoaderFactory(
                context,
                configStore,
                gson,
                prefs,
                listenerRegistry
        );
        // RemoteConfigLoader is bound with a null instance and the factory in the second slot,
        // unlike the ready instances bound elsewhere in this method.
        ServiceLocator.getInstance().bindings.put(RemoteConfigLoader.class, new Binding(null, remoteConfigLoaderFactory));
        // The rest of the keys UnifiedSdk and the parts it builds resolve.
        ServiceLocator.getInstance().bindings.put(SessionStore.class, new Binding(new SessionStore(gson), null));
        ServiceLocator.getInstance().bindings.put(NetworkChecker.class, new Binding(new NetworkChecker(context), null));
        ServiceLocator.getInstance().bindings.put(NetworkTypeSource.class, new Binding(new NetworkTypeSource(context), null));
        ServiceLocator.getInstance().bindings.put(LogConfig.class, new Binding(new LogConfig(), null));

        // Built last, so that the UnifiedSdk constructor runs only after every binding above
        // exists.
        instance = new UnifiedSdk(context);

        return true;
    }

    /**
     * The data methods serve nothing: query and getType return null, and update and delete report
     * 0 rows.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // Only the "init" method is answered, with a Bundle whose "done" flag is true, which lets
        // a caller confirm the provider has started. Any other method goes to ContentProvider's
        // default, which returns null.
        if ("init".equals(method)) {
            Bundle result = new Bundle();
            result.putBoolean("done", true);
            return result;
        }
        return super.call(method, arg, extras);
    }
}
