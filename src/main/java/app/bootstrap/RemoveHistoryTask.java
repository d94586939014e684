/*
 * Callable that deletes the given history file through the credentials source's static
 * removeHistoryFile and returns null; any exception from that call propagates.
 */
package app.bootstrap;

import com.anchorfree.sdk.HydraCredentialsSource;

import java.io.File;
import java.util.concurrent.Callable;

public final class RemoveHistoryTask implements Callable<Void> {
    public final File file;

    public RemoveHistoryTask(final File file) {
        this.file = file;
    }

    @Override
    public final Void call() throws Exception {
        HydraCredentialsSource.removeHistoryFile(this.file);
        return null;
    }
}
