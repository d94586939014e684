/*
 * Reads and writes SDK configuration kept in a PreferenceStore, mostly off the caller's thread.
 * Most getters and savers wrap a dedicated Callable in Task.call on the executor given at
 * construction, so the work runs there and the result or exception arrives in the returned Task.
 * The preference store, listener registry and Gson come from the ServiceLocator singleton when the
 * store is built. Callables such as GetTransportsCallable read them back through this instance.
 * notifyConfigChanged and saveCnlBlockedTime instead work directly on the calling thread.
 */
package app.bootstrap;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.SessionConfig;

import java.util.List;
import java.util.concurrent.Executor;

import app.resources.ResourceResolver;
import app.di.ServiceLocator;
import com.google.gson.Gson;
import bolts.Task;

public class ConfigStore {
    public final ResourceResolver options;
    public PreferenceStore preferences;
    public final ListenerRegistry eventBus;
    public final Executor executor;
    public final Gson gson;

    public ConfigStore(Executor executor, ResourceResolver options) {
        this.options = options;
        // preferences is not final and can be replaced later. The callables read the field each
        // time they run, not at construction.
        this.preferences = ServiceLocator.getInstance().resolve(PreferenceStore.class, null);
        this.eventBus = ServiceLocator.getInstance().resolve(ListenerRegistry.class, null);
        this.executor = executor;
        this.gson = ServiceLocator.getInstance().resolve(Gson.class, null);
    }

    public Task<Boolean> isReconnectEnabled() {
        // Task.call catches anything the callable throws and faults the returned Task with it, so
        // callers see errors only through the Task.
        return Task.call(new ReconnectFlagCallable(this), this.executor);
    }

    public Task<SessionConfig> getSessionConfig() {
        return Task.call(new SessionConfigLoader(this), this.executor);
    }

    public Task<List<ClientInfo>> getClientInfoList() {
        return Task.call(new ClientInfoCollector(this), this.executor);
    }

    public final void notifyConfigChanged() {
        ListenerRegistry registry = this.eventBus;
        // If no registry was resolved, the event is simply not sent rather than causing a
        // NullPointerException.
        if (registry != null) {
            registry.dispatch(new ConfigChangedEvent());
        }
    }

    public Task<Void> saveManualConnectedTime(long time) {
        return Task.call(new ConnectedTimeSaver(this, time), this.executor);
    }

    public Task<String> getTrackingConfig() {
        return Task.call(new GetTrackingConfigCallable(this), this.executor);
    }

    public Task<ClientInfo> getLastClientInfo() {
        return Task.call(new LastClientInfoCallable(this), this.executor);
    }

    public Task<Void> saveNotificationConfig(com.anchorfree.sdk.NotificationConfig notificationConfig) {
        return Task.call(new SaveNotificationConfigCallable(this, notificationConfig), this.executor);
    }

    public Task<Void> saveTransports(List transports) {
        return Task.call(new TransportConfigSaveTask(this, transports), this.executor);
    }

    public Task<Void> saveConfigPatcher(String name, config.ConfigPatch patcher) {
        return Task.call(new ConfigPatcherSaveTask(this, name, patcher), this.executor);
    }

    public Task<Void> saveMiddleConfigPatcher(String name, config.ConfigPatch patcher) {
        return Task.call(new MiddleConfigPatchTask(this, name, patcher), this.executor);
    }

    public Task<java.util.ArrayList> getConfigPatchers() {
        return Task.call(new ConfigPatcherLoader(this), this.executor);
    }

    public Task<app.patch.ConfigPatcher> getTrackerDelegate() {
        return Task.call(new TrackerDelegateLoader(this), this.executor);
    }

    /**
     * When the carrier last reported the connection blocked (CnlBlockedException).
     */
    public void saveCnlBlockedTime(long time) {
        // Runs on the caller's thread rather than the executor. The long is put into a snapshot of
        // the store, and apply() is then called on that snapshot.
        PreferenceStore.Snapshot editor = preferences.getSnapshot();
        editor.putLong("sdk:config:cnl:blocked-ts", time);
        editor.apply();
    }
}
