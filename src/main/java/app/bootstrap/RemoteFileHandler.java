/*
 * Pairs one remote file's info with the downloader and executor that handle it. saveStackTrace
 * records a failure by writing the full stack trace into the file info's preferences under the key
 * from errorKey(), then logs the error.
 */
package app.bootstrap;

import app.logging.Logger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.Executor;

public final class RemoteFileHandler {

    public static final Logger LOG = new Logger("RemoteFileHandler");

    public final RemoteFileInfo fileInfo;
    public final RemoteFileDownloader downloader;
    public final Executor executor;

    public RemoteFileHandler(RemoteFileInfo fileInfo, RemoteFileDownloader downloader, Executor executor, Retrier retrier) {
        this.fileInfo = fileInfo;
        this.downloader = downloader;
        this.executor = executor;
    }

    public final void saveStackTrace(Throwable error) {
        StringWriter writer = new StringWriter();
        error.printStackTrace(new PrintWriter(writer));
        PreferenceStore.Snapshot editor = fileInfo.prefs.getSnapshot();
        String key = fileInfo.errorKey();
        String trace = writer.toString();
        editor.putString(key, trace);
        // apply() commits the edit, and the new trace replaces any earlier one stored under the
        // same key.
        editor.apply();
        LOG.error(error, "");
    }
}
