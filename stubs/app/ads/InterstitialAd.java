// Stand-in for the ad network SDK (Google Mobile Ads): InterstitialAd. load runs InterstitialLoadTask, whose request serves no ad (failure posted to the main looper). Only a test may make an InterstitialAd; its show reports shown, then dismissed.
package app.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import adinternal.MainThread;

public class InterstitialAd {
    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialLoaderBase loadCallback) {
        new InterstitialLoadTask(context, adUnitId, request, loadCallback).run();
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * The activity is ignored; the real InterstitialAd shows the ad in it.
     */
    public void show(Activity activity) {
        MainThread.post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
