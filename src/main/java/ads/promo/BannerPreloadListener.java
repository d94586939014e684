package ads.promo;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Listener of the native-banner preload: a failure frees the banner state.
 */
public class BannerPreloadListener extends AdListener {
    public final AdManager adManager;

    public BannerPreloadListener(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.e("admobBanner", "fail:  " + loadAdError.message);
        // Only the shared state changes. A preload has no slot to hide.
        AdManager.bannerState = "fail";
    }
}
