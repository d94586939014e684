/*
 * Returns the downloader's directory, creating it and any missing parents first.
 */
package app.bootstrap;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * Makes sure the downloader's directory exists and gives it.
 */
public final class DownloadPrepareCallable implements Callable<File> {
    public final RemoteFileDownloader downloader;

    public DownloadPrepareCallable(RemoteFileDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public File call() throws Exception {
        File dir = downloader.directory();
        // An existing directory passes. If mkdirs fails, for example because a plain file already
        // uses that path, an IOException is thrown.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new java.io.IOException("Cannot create " + dir);
        }
        return dir;
    }
}
