package app.bootstrap;

import java.util.concurrent.Executor;

/**
 * What the remote file loader works with: the preferences the file paths are kept in, the
 * downloader, the retry loop, the event bus and the executor.
 */
public class FileListenerCallbackImpl implements RemoteFileListener.FileListenerCallback {
    public final PreferenceStore prefs;
    public final ServiceComponent uploader;
    public final Retrier retrier;
    public final ListenerRegistry eventBus;
    public final Executor executor;

    public FileListenerCallbackImpl(PreferenceStore prefs, ServiceComponent uploader, Retrier retrier, ListenerRegistry eventBus, Executor executor) {
        this.prefs = prefs;
        this.uploader = uploader;
        this.retrier = retrier;
        this.eventBus = eventBus;
        this.executor = executor;
    }
}
