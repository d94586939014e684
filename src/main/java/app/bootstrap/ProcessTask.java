/*
 * Continuation that moves a finished download into place. It strips ".part" from the file's name
 * and renames it in the same directory, rethrowing a prior failure.
 */
package app.bootstrap;

import bolts.Continuation;
import bolts.Task;

import java.io.File;
import java.io.IOException;

/**
 * Puts a finished download in place: the ".part" file replaces the file of that name.
 */
public final class ProcessTask implements Continuation<File, File> {
    public final RemoteFileDownloader downloader;

    public ProcessTask(RemoteFileDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public File then(Task<File> task) throws Exception {
        if (task.isFaulted()) {
            throw task.getError();
        }
        File part = task.getResult();
        // "bypass.part" becomes "bypass"; the name must end in ".part", or the wrong characters
        // are cut off.
        File file = new File(part.getParentFile(), part.getName().substring(0, part.getName().length() - ".part".length()));
        // renameTo reports failure by returning false, so it becomes an IOException that faults
        // the task.
        if (!part.renameTo(file)) {
            throw new IOException("Cannot move " + part + " to " + file);
        }
        return file;
    }
}
