package app.bootstrap;

import android.content.Context;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.RemoteConfigLoader;
import com.google.gson.Gson;

import java.util.Map;

import app.di.ServiceLocator;

/**
 * Builds the remote config loader of the carrier the caller hands over under "client", with the
 * partner backend under "backend" (none: stored configs only).
 */
public class RemoteConfigLoaderFactory implements ServiceLocator.Factory {
    public final Context context;
    public final ConfigStore configStore;
    public final Gson gson;
    public final PreferenceStore prefs;
    public final ListenerRegistry eventBus;

    public RemoteConfigLoaderFactory(Context context, ConfigStore configStore, Gson gson, PreferenceStore prefs, ListenerRegistry eventBus) {
        this.context = context;
        this.configStore = configStore;
        this.gson = gson;
        this.prefs = prefs;
        this.eventBus = eventBus;
    }

    @Override
    public Object create(Map<String, Object> deps) {
        // Both entries are cast unchecked, so a value of another type throws ClassCastException; a
        // missing key hands null to the loader.
        return new RemoteConfigLoader((ClientInfo) deps.get("client"), configStore, gson, prefs, eventBus, (PartnerBackend) deps.get("backend"));
    }
}
