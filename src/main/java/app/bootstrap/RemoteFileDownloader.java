package app.bootstrap;

import app.http.HttpClientFactory;

import java.io.File;

import okhttp3.OkHttpClient;

/**
 * The downloader of the SDK's remote files (the bypass and CNL lists), used by the file loader's
 * steps: its HTTP client (the SDK's client setup) and the directory the files are kept in.
 */
public class RemoteFileDownloader {
    private OkHttpClient client;
    /**
     * Stopping through the controller runs cancelDownloads on this downloader.
     */
    public final Controller controller = new Controller(this::cancelDownloads);

    /**
     * Made on first use (the SDK's start creates the downloader before its context is set).
     */
    public synchronized OkHttpClient client() {
        if (client == null) {
            client = HttpClientFactory.create(new OkHttpClientConfigurer(UnifiedSdk.getContext(), null, null, new SettingsPart()));
        }
        return client;
    }

    public File directory() {
        // The directory is not created here; only its path is built from the app's files
        // directory.
        return new File(UnifiedSdk.getContext().getFilesDir(), "remote_files");
    }

    /**
     * A file name for a download: the URL's path after "/storage/project/", "/" replaced by "_".
     */
    public String fileName(String url) {
        String path = url.substring(url.indexOf("/storage/project/") + "/storage/project/".length());
        return path.replace('/', '_');
    }

    /**
     * Stops the downloader's work: the downloads under way are cancelled.
     */
    public synchronized void cancelDownloads() {
        // Before the client's first use there is nothing to cancel; the shared lock keeps this
        // from racing with client().
        if (client != null) {
            client.dispatcher().cancelAll();
        }
    }

    public interface StopCallback {
        void invoke();
    }

    public static class Controller {
        public final StopCallback callback;

        public Controller(StopCallback callback) {
            this.callback = callback;
        }
    }
}
