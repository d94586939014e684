package ads.promo;

import android.app.Activity;
import android.content.Context;
import android.media.MediaMetadataRetriever;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.Locale;

import effects.EventListener;
import rate.ReviewCallback;
import review.InAppReviewService;

/**
 * Static helpers shared by the screens.
 */
public class AppUtils {
    /** The effect editor that receives the grid's and dialogs' commands. */
    public static EventListener editorHandler;

    public static void registerSubscriber(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void unregisterSubscriber(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    /** The home screen has no save view: nothing to show or hide. */
    public static void showSaveView(Activity activity, boolean show) {
    }

    /** Runs Play's in-app review flow; the callback runs when it ends, whether or not a review was left. */
    public static void requestInAppReview(Activity activity, final ReviewCallback callback) {
        // The callback is wrapped as a Runnable and runs however the flow ends.
        InAppReviewService.launchReviewFlow(activity, new Runnable() {
            @Override
            public void run() {
                callback.onReviewFinished();
            }
        });
    }

    /** No analytics service in this app. */
    public static void logScreenName(Activity activity) {
    }

    /** Length of an audio file in ms, 0 when it cannot be read. */
    public static int getMediaDuration(Context context, String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // A missing duration key gives 0. A non-numeric value throws NumberFormatException,
            // which is caught below and also gives 0.
            return duration == null ? 0 : Integer.parseInt(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            // Release runs on every path to free the retriever. Its own failure is swallowed so it
            // cannot replace the value returned.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Depth first: children go before their folder, since a non-empty folder cannot be deleted.
     * For a plain file, listFiles is null and only the file is deleted.
     */
    public static void deleteRecursive(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        file.delete();
    }

    /** An int from the app's own preferences (named after the package), 0 when unset. */
    public static int getPreferenceInt(Context context, String key) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt(key, 0);
    }

    /** A length in ms as mm:ss, e.g. 83000 gives "01:23". */
    public static String formatDuration(long durationMs) {
        // Integer division drops the ms remainder, e.g. 83999 gives "01:23". Minutes are not
        // capped: 3600000 gives "60:00".
        long seconds = durationMs / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
