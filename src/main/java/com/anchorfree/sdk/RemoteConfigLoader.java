package com.anchorfree.sdk;

import com.anchorfree.partner.api.ClientInfo;
import com.google.gson.Gson;

import app.bootstrap.ConfigStore;
import app.bootstrap.ListenerRegistry;
import app.bootstrap.PreferenceStore;
import bolts.Task;

/**
 * The remote config of one carrier (built by the service locator's factory for a "client").
 */
public class RemoteConfigLoader {
    public final ClientInfo carrier;
    public final ConfigStore configStore;
    public final Gson gson;
    public final PreferenceStore prefs;
    public final ListenerRegistry eventBus;

    public RemoteConfigLoader(ClientInfo carrier, ConfigStore configStore, Gson gson, PreferenceStore prefs, ListenerRegistry eventBus) {
        this.carrier = carrier;
        this.configStore = configStore;
        this.gson = gson;
        this.prefs = prefs;
        this.eventBus = eventBus;
    }

    /**
     * The carrier's remote config, reusing a stored one younger than maxAge. The fetch from the
     * partner backend is not written yet, so the loader has no config to give (null).
     */
    public Task<Object> a(long maxAge) {
        return Task.forResult(null);
    }
}
