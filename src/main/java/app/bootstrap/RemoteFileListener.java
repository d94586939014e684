package app.bootstrap;

import com.google.gson.Gson;
import app.logging.Logger;

import java.util.concurrent.Executor;

/**
 * Holds what is needed to load remote files. Only cache can be reassigned.
 */
public class RemoteFileListener {

    public static final Logger LOG = new Logger("RemoteFileListener");
    public final Gson api;
    public final PrefKeyBuilder fileConfig;
    public final FileListenerCallback listener;
    public final Executor executor;
    public final ConfigStore storage;
    public PreferenceStore cache;

    public RemoteFileListener(Gson api, PrefKeyBuilder fileConfig, PreferenceStore cache,
                              ConfigStore storage, FileListenerCallback listener, Executor executor) {
        this.api = api;
        this.fileConfig = fileConfig;
        this.listener = listener;
        this.executor = executor;
        this.storage = storage;
        LOG.debug(null, "create");
        this.cache = cache;
    }

    /**
     * RemoteFileLoader casts this to FileListenerCallbackImpl, so any other implementation fails
     * there with ClassCastException.
     */
    public interface FileListenerCallback {
    }
}
