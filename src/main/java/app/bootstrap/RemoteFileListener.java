/*
 * Bundles the Gson, preference key builder, preferences, config store, callback and executor used
 * for remote file loading. RemoteFileLoader reads gson and keyBuilder to look up each carrier's
 * remote files. It casts callback to FileListenerCallbackImpl to get prefs, downloader, executor
 * and retrier.
 */
package app.bootstrap;

import com.google.gson.Gson;
import app.logging.Logger;

import java.util.concurrent.Executor;

/**
 * Holds what is needed to load remote files. Only prefs can be reassigned.
 */
public class RemoteFileListener {

    public static final Logger LOG = new Logger("RemoteFileListener");
    public final Gson gson;
    public final PrefKeyBuilder keyBuilder;
    public final FileListenerCallback callback;
    public final Executor executor;
    public final ConfigStore configStore;
    public PreferenceStore prefs;

    public RemoteFileListener(Gson gson, PrefKeyBuilder keyBuilder, PreferenceStore prefs,
                              ConfigStore configStore, FileListenerCallback callback, Executor executor) {
        this.gson = gson;
        this.keyBuilder = keyBuilder;
        this.callback = callback;
        this.executor = executor;
        this.configStore = configStore;
        // Creation is logged before prefs is assigned.
        LOG.debug(null, "create");
        this.prefs = prefs;
    }

    /**
     * A marker with no methods. RemoteFileLoader casts it to FileListenerCallbackImpl, so any
     * other implementation fails there with ClassCastException.
     */
    public interface FileListenerCallback {
    }
}
