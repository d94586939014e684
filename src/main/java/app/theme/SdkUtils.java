package app.theme;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import com.anchorfree.partner.api.ClientInfo;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.io.File;
import java.io.IOException;
import java.util.List;

import android.os.Handler;
import android.os.Looper;

import app.bootstrap.CredentialsManager;
import app.bootstrap.OkHttpClientConfigurer;
import app.bootstrap.PreferenceStore;
import app.bootstrap.Retrier;
import app.bootstrap.SessionData;
import app.bootstrap.SettingsPart;
import app.bootstrap.VpnClient;
import app.di.ServiceLocator;
import app.http.HttpClientFactory;
import app.network.errors.HttpRequestException;
import app.session.PartnerApiClient;
import app.storage.StorageConfig;
import bolts.AggregateException;
import bolts.Task;
import com.anchorfree.partner.celpher.PartnerCelpher;
import com.anchorfree.sdk.UnifiedSDKConfig;
import com.google.gson.Gson;
import data.JsonHolder;
import errors.ApiError;
import errors.PartnerApiException;
import http.HttpClient;
import okhttp3.OkHttpClient;
import tokens.TokenStorage;

import app.bootstrap.ConnectController;
import app.bootstrap.PartnerBackend;

import app.logging.Logger;
import core.LogDelegate;

/**
 * Static helpers of the SDK.
 */
public final class SdkUtils {
    public static final Logger LOG = new Logger("SdkUtils");

    /**
     * This class is never instantiated; all of its members are static.
     */
    private SdkUtils() {
    }

    /**
     * A new object of the named class (public no-argument constructor); null for no name or a
     * class that cannot be made.
     */
    @SuppressWarnings("unchecked")
    public static <T> T newInstance(String className) {
        // A missing name returns null without logging anything.
        if (className == null) {
            return null;
        }
        // Any Throwable is logged and turns into null. That covers a missing class, one with no
        // public no-argument constructor, or a constructor that throws.
        try {
            // The cast is unchecked, so a class of the wrong type fails with ClassCastException
            // where the caller uses the result, not here.
            return (T) Class.forName(className).getConstructor().newInstance();
        } catch (Throwable t) {
            LOG.error(t, "Cannot create %s", className);
            return null;
        }
    }

    /**
     * The log sink of the named class; null when none is named or it cannot be made.
     */
    public static LogDelegate loadLogDelegate(String className) {
        // T is inferred as LogDelegate here, so a named class that is not a LogDelegate fails at
        // this return.
        return newInstance(className);
    }

    /**
     * The name of the process this code runs in; null when it cannot be told.
     */
    public static String getProcessName(Context context) {
        // From API 28 the name comes straight from Application. Older versions scan the running
        // processes for this process's pid.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) {
                return info.processName;
            }
        }
        // No running process matched our pid.
        return null;
    }

    /**
     * Whether this is the app's other process, the one the SDK's VPN service runs in (the main
     * process is named after the package).
     */
    public static boolean isServiceProcess(Context context) {
        String processName = getProcessName(context);
        // A name that cannot be told counts as not being the service process.
        return processName != null && !processName.equals(context.getPackageName());
    }

    /**
     * The device's id for the backend (the Android id).
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The partner backend of the carrier in info: its HTTP client (the SDK's client setup, on the
     * carrier's base URL), the token and credential stores of that carrier and the retry loop.
     * Callbacks run on the given executor.
     */
    public static PartnerBackend createBackend(Context context, ClientInfo info, String sdkVersion, String deviceId,
                                               ConnectController controller, Executor executor) {
        ServiceLocator locator = ServiceLocator.getInstance();
        PreferenceStore prefs = locator.get(PreferenceStore.class, null);
        Gson gson = locator.get(Gson.class, null);
        // The token store is keyed by the controller's tag.
        TokenStorage tokens = new TokenStorage(controller.tag, 3);
        // Every call builds a new HTTP client; nothing is cached between backends.
        HttpClient http = new HttpClient(HttpClientFactory.create(new OkHttpClientConfigurer(context, null, null, new SettingsPart())), info.getBaseUrl());
        PartnerApiClient api = new PartnerApiClient(context, http, new JsonHolder(gson), info, new SessionData(prefs, info.getCarrierId()),
                new CredentialsManager(prefs, gson, info.getCarrierId()), null, context.getPackageName(),
                locator.get(StorageConfig.class, null), tokens, new PartnerCelpher(), Task.BACKGROUND_EXECUTOR);
        // Only the second executor is the caller's. The other two stages run on the shared
        // background executor.
        return new PartnerBackend(new VpnClient(api, prefs, info, deviceId, locator.get(Retrier.class, null), tokens,
                Task.BACKGROUND_EXECUTOR, executor, Task.BACKGROUND_EXECUTOR));
    }

    /**
     * Where callbacks of the given mode run: the main thread for UI, else a background thread.
     */
    public static Executor executorFor(UnifiedSDKConfig.CallbackMode mode) {
        if (mode == UnifiedSDKConfig.CallbackMode.UI) {
            Handler main = new Handler(Looper.getMainLooper());
            // Handler.post returns a boolean; the method reference drops it so it fits Executor.
            // Work is queued on the main looper, even when the caller is already on the main
            // thread.
            return main::post;
        }
        // Any mode other than UI, null included, gets the background executor.
        return Task.BACKGROUND_EXECUTOR;
    }

    /**
     * The settings every SDK HTTP client starts from: redirects followed.
     */
    public static void applyDefaults(OkHttpClient.Builder builder) {
        // followSslRedirects also allows hops between http and https; followRedirects alone does
        // not cross schemes.
        builder.followRedirects(true).followSslRedirects(true);
    }

    /**
     * The error under the task and execution wrappers; an error answer of the partner backend
     * becomes a PartnerApiException with the answer's status.
     */
    public static Throwable unwrapCause(Throwable error) {
        Throwable cause = error;
        // Only the cause chain is followed, and nested wrappers are peeled one by one. A wrapper
        // with no cause is returned as it is.
        while ((cause instanceof ExecutionException || cause instanceof AggregateException) && cause.getCause() != null) {
            cause = cause.getCause();
        }
        if (cause instanceof HttpRequestException) {
            // Only the HTTP result code carries over; the request error's message and stack are
            // not kept.
            return new PartnerApiException(((HttpRequestException) cause).resultCode);
        }
        return cause;
    }

    /**
     * The error as the SDK's callbacks receive it.
     */
    public static ApiError unwrap(Throwable error) {
        return ApiError.cast(unwrapCause(error));
    }

    /**
     * One new file (in the first file's directory) holding the given files one after another.
     */
    public static File mergeFiles(String prefix, List<File> files) throws IOException {
        // With an empty list the file goes to the system temp directory and stays empty.
        // createTempFile needs a prefix of at least three characters.
        File merged = File.createTempFile(prefix, ".txt", files.isEmpty() ? null : files.get(0).getParentFile());
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(merged)) {
            for (File file : files) {
                // Each file is read whole into memory and written in list order, with no separator
                // between files.
                out.write(java.nio.file.Files.readAllBytes(file.toPath()));
            }
        }
        return merged;
    }
}
