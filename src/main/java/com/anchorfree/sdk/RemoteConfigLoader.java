package com.anchorfree.sdk;

import com.anchorfree.partner.api.ClientInfo;
import com.google.gson.Gson;

import app.bootstrap.CachedConfigLoader;
import app.bootstrap.ConfigStore;
import app.bootstrap.ListenerRegistry;
import app.bootstrap.PartnerBackend;
import app.bootstrap.PrefKeyBuilder;
import app.bootstrap.PreferenceStore;
import app.bootstrap.RemoteConfigFetchTask;
import app.bootstrap.RemoteConfigNotifier;
import app.logging.Logger;
import bolts.Task;
import model.AuthResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The remote config of one carrier (built by the service locator's factory for a "client" and its
 * "backend"): a stored one younger than the asked age, else fetched from the partner backend and
 * stored. Every load ends by telling the listeners.
 */
public class RemoteConfigLoader {
    public static final Logger log = new Logger("RemoteConfigLoader");
    public static final List<Callback> listeners = new ArrayList<>();
    public final ClientInfo carrier;
    public final String carrierId;
    public final ConfigStore configStore;
    public final Gson gson;
    public final PreferenceStore prefs;
    public final ListenerRegistry eventBus;
    public final PartnerBackend requester;
    public final RemoteConfigRepository repository;
    /**
     * A single thread per loader, so the steps of one load, and of loads started one after
     * another, run in turn.
     */
    public final Executor executor = Executors.newSingleThreadExecutor();

    public RemoteConfigLoader(ClientInfo carrier, ConfigStore configStore, Gson gson, PreferenceStore prefs, ListenerRegistry eventBus, PartnerBackend requester) {
        this.carrier = carrier;
        this.carrierId = carrier.getCarrierId();
        this.configStore = configStore;
        this.gson = gson;
        this.prefs = prefs;
        this.eventBus = eventBus;
        this.requester = requester;
        // Stored configs are keyed by carrierId, so carriers do not overwrite each other's config.
        this.repository = new RemoteConfigRepository(gson, new PrefKeyBuilder(prefs), carrierId);
    }

    /**
     * The carrier's remote config, reusing a stored one younger than maxAge milliseconds. With no
     * backend to ask, a stale or missing config gives an empty one.
     */
    public Task<AuthResponse> load(long maxAge) {
        // Steps run in order on one thread. The stored config is checked first. The fetch runs
        // only when nothing usable is stored, and it gets whether a backend exists. continueWith
        // runs the notifier after either path, even when an earlier step failed.
        return Task.call(new CachedConfigLoader(this, maxAge), executor)
                .continueWithTask(cached -> cached.getResult() != null ? Task.forResult(cached.getResult())
                        : Task.forResult(requester != null).continueWithTask(new RemoteConfigFetchTask(this), executor), executor)
                .continueWith(RemoteConfigNotifier.INSTANCE, executor);
    }

    /**
     * Told when a load has finished.
     */
    public interface Callback {
        void onLoaded();
    }

    /**
     * The "files" part of a remote config: each remote file's key and version.
     */
    public static class FilesObject {
        public Map<String, String> files;

        public String getValueForKey(String key) {
            // A config without a files map gives null for every key instead of throwing.
            return files == null ? null : files.get(key);
        }
    }
}
