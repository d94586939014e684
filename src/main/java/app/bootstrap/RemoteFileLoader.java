/*
 * Continuation that takes a task whose result is a list of client infos and refreshes each
 * carrier's remote files. For every carrier it builds two handlers, for the "bpl" and "cnl" file
 * keys. Each handler compares the remote config repository's version with the stored version and
 * checks that the local file exists. A needed download runs as a chain: prepare, download and
 * process on the background executor, then FileReadyTask on the handler's executor. The loader
 * waits for all per-file tasks and returns a task whose result is null.
 */
package app.bootstrap;

import android.text.TextUtils;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.RemoteConfigLoader;
import com.anchorfree.sdk.RemoteConfigRepository;

import bolts.Continuation;
import bolts.Task;
import app.user.Credentials;
import user.CredentialEntry;
import com.melneren.honey.voice.R;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

public final class RemoteFileLoader implements Continuation {
    public final RemoteFileListener fileListener;
    public final Credentials credentials;

    public RemoteFileLoader(final RemoteFileListener fileListener, final Credentials credentials) {
        this.fileListener = fileListener;
        this.credentials = credentials;
    }

    @Override
    public final Object then(Task task) {
        final List clientInfos = (List) task.getResult();
        Task result;
        // A null or empty list skips all work and gives an already completed null task.
        if (clientInfos != null && clientInfos.size() > 0) {
            final LinkedList fileTasks = new LinkedList<>();
            for (final ClientInfo clientInfo : (List<ClientInfo>) clientInfos) {
                final RemoteConfigLoader.FilesObject files = new RemoteConfigRepository(fileListener.gson, fileListener.keyBuilder, clientInfo.getCarrierId())
                        .getFiles();
                final RemoteFileListener.FileListenerCallback callback = fileListener.callback;
                final String carrierId = clientInfo.getCarrierId();
                final FileListenerCallbackImpl callbackImpl = (FileListenerCallbackImpl) callback;

                final ArrayList handlers = new ArrayList<>();
                // Only the "bpl" handler gets the file processor; both handlers share the
                // callback's prefs, downloader, executor and retrier.
                handlers.add(new RemoteFileHandler(new RemoteFileInfo(callbackImpl.prefs, carrierId, "bpl", callbackImpl.fileProcessor), callbackImpl.downloader, callbackImpl.executor, callbackImpl.retrier));
                handlers.add(new RemoteFileHandler(new RemoteFileInfo(callbackImpl.prefs, carrierId, "cnl"), callbackImpl.downloader, callbackImpl.executor, callbackImpl.retrier));
                for (final RemoteFileHandler handler : (ArrayList<RemoteFileHandler>) handlers) {
                    Task fileTask = Task.forResult(null);
                    // When files is null, no version check runs and the handler's task stays the
                    // completed null task.
                    if (files != null) {
                        final String remoteVersion = files.getValueForKey(handler.fileInfo.fileKey);

                        // Download when the remote version differs from the stored one or the local file is missing.
                        boolean needsDownload = false;
                        // Example: remote "8" against stored "8" with the file on disk gives no
                        // download. Remote "8" against stored "7", or an empty path, or a missing
                        // file, gives a download. An empty remote version never downloads.
                        if (!TextUtils.isEmpty(remoteVersion)) {
                            final String storedVersion = handler.fileInfo.prefs.getString(handler.fileInfo.versionKey(), "");
                            final String path = handler.fileInfo.filePath();
                            needsDownload = !remoteVersion.equals(storedVersion) || TextUtils.isEmpty(path) || !new File(path).exists();
                        }

                        if (needsDownload) {
                            // Only the region of the first credential entry goes into the URL, so
                            // the credentials need at least one entry or get(0) throws. The format
                            // arguments are region, carrier id, file key and remote version.
                            final CredentialEntry entry = credentials.getEntries().get(0);
                            final String url = String.format(UnifiedSdk.getContext().getString(R.string.vpn_remote_file_url), entry.getRegion(), handler.fileInfo.carrierId, handler.fileInfo.fileKey, files.getValueForKey(handler.fileInfo.fileKey));
                            final RemoteFileDownloader downloader = handler.downloader;

                            final Task prepareTask = Task.callInBackground(new DownloadPrepareCallable(downloader));
                            final DownloadTask downloadTask = new DownloadTask(downloader, url);

                            final Executor backgroundExecutor = Task.BACKGROUND_EXECUTOR;
                            // Every step after the prepare task uses continueWith or
                            // continueWithTask, so later steps still run after an earlier failure
                            // and FileReadyTask sees the outcome.
                            fileTask = prepareTask.continueWithTask(downloadTask, backgroundExecutor, null)
                                    .continueWith(new ProcessTask(downloader), backgroundExecutor, null)
                                    .continueWith(new FileReadyTask(handler, files), handler.executor, null);
                        }
                    }
                    fileTasks.add(fileTask);
                }
            }
            // whenAllResult completes once every per-file task is done and faults if any failed.
            // Continuing with NoOpContinuation turns either outcome into a null result.
            final Task allTasks = Task.whenAllResult(fileTasks);
            Objects.requireNonNull(allTasks, (String) null);
            final Executor backgroundExecutor = Task.BACKGROUND_EXECUTOR;
            result = allTasks.continueWith(NoOpContinuation.instance, backgroundExecutor, null);
        } else {
            result = Task.forResult(null);
        }
        return result;
    }
}
