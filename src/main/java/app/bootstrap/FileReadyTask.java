/*
 * Final continuation of one file download. On success it runs the optional processor, then stores
 * the file's absolute path and the version that the remote config gives for the file's key in one
 * preference snapshot. On failure it keeps only the stack trace.
 */
package app.bootstrap;

import com.anchorfree.sdk.RemoteConfigLoader;

import bolts.Continuation;
import bolts.Task;

import java.io.File;

/**
 * Ends one file's download: stores the file's path and the version the remote config names, or
 * keeps the error.
 */
public final class FileReadyTask implements Continuation<File, Void> {
    public final RemoteFileHandler handler;
    public final RemoteConfigLoader.FilesObject files;

    public FileReadyTask(RemoteFileHandler handler, RemoteConfigLoader.FilesObject files) {
        this.handler = handler;
        this.files = files;
    }

    @Override
    public Void then(Task<File> task) {
        RemoteFileInfo info = handler.fileInfo;
        // Nothing is written on failure, so the previously stored path and version stay in place.
        if (task.isFaulted()) {
            handler.saveStackTrace(task.getError());
            return null;
        }
        // With no processor the downloaded file is stored as is.
        File file = info.processor != null ? info.processor.apply(task.getResult()) : task.getResult();
        // Both keys go into one snapshot and are applied together, so path and version are stored
        // as a pair.
        PreferenceStore.Snapshot editor = info.prefs.getSnapshot();
        editor.putString(info.pathKey(), file.getAbsolutePath());
        editor.putString(info.versionKey(), files.getValueForKey(info.fileKey));
        editor.apply();
        RemoteFileHandler.LOG.debug(null, "Stored %s file of %s: %s", info.fileKey, info.carrierId, file);
        return null;
    }
}
