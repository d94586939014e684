/*
 * Continuation that takes the directory an earlier task produced and streams the HTTP body of url
 * into a "<fileName(url)>.part" file inside it. It returns a task that OkHttp's callback
 * completes, not this thread. A faulted prior task is rethrown so the chain stays faulted; a
 * network failure, a non-success code or an I/O error becomes the returned task's error.
 */
package app.bootstrap;

import bolts.Continuation;
import bolts.Task;
import bolts.TaskCompletionSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a URL into a ".part" file in the prepared directory; the file is named after the URL's
 * path.
 */
public final class DownloadTask implements Continuation<File, Task<File>> {
    public final RemoteFileDownloader downloader;
    public final String url;

    public DownloadTask(RemoteFileDownloader downloader, String url) {
        this.downloader = downloader;
        this.url = url;
    }

    @Override
    public Task<File> then(Task<File> task) throws Exception {
        // Rethrowing makes bolts fault the task that continueWithTask returns, with the same
        // error, so no request is made.
        if (task.isFaulted()) {
            throw task.getError();
        }
        // If downloader.fileName(url) returns "bypass", the download goes to "<dir>/bypass.part".
        final File part = new File(task.getResult(), downloader.fileName(url) + ".part");
        // Bridges the asynchronous OkHttp callback to the bolts Task handed back at the end.
        final TaskCompletionSource<File> result = new TaskCompletionSource<>();
        downloader.client().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                result.setError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Try-with-resources closes the file, the stream and the response, even when the
                // status check throws.
                try (Response answer = response; InputStream in = answer.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                    // Thrown inside the try so the catch below reports it like any other I/O
                    // failure.
                    if (!answer.isSuccessful()) {
                        throw new IOException("HTTP " + answer.code() + " for " + url);
                    }
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                } catch (IOException e) {
                    result.setError(e);
                    return;
                }
                // Set only after the resources are closed, so consumers see a fully written file.
                result.setResult(part);
            }
        });
        return result.getTask();
    }
}
