package app.bootstrap;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.function.UnaryOperator;

/**
 * What the remote file loader works with: the preferences the file paths are kept in, the
 * downloader, the retry loop, the event bus and the executor.
 */
public class FileListenerCallbackImpl implements RemoteFileListener.FileListenerCallback {
    public final PreferenceStore prefs;
    public final RemoteFileDownloader downloader;
    public final Retrier retrier;
    public final ListenerRegistry eventBus;
    public final Executor executor;
    /**
     * Handles a downloaded bypass list before its path is stored; none is set, so the file is kept
     * as downloaded.
     */
    public final UnaryOperator<File> fileProcessor = null;

    /**
     * Holds the five collaborators exactly as given and checks none of them for null.
     */
    public FileListenerCallbackImpl(PreferenceStore prefs, RemoteFileDownloader downloader, Retrier retrier, ListenerRegistry eventBus, Executor executor) {
        this.prefs = prefs;
        this.downloader = downloader;
        this.retrier = retrier;
        this.eventBus = eventBus;
        this.executor = executor;
    }
}
