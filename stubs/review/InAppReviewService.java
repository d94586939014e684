package review;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google Play's in-app review service (com.google.android.play:review, served from
 * Google's own repository, not Maven Central). No Play Store is here to show a review card, so
 * the flow ends without a review; like the real flow's completion listener, the end is reported
 * later on the main thread.
 */
public class InAppReviewService {

    public static void launchReviewFlow(Activity activity, Runnable onFinished) {
        new Handler(Looper.getMainLooper()).post(onFinished);
    }
}
