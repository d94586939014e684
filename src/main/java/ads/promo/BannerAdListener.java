package ads.promo;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Listener of a banner view made for a slot: a loaded banner goes into the slot's frame and the
 * next one is preloaded; on failure the slot is hidden.
 */
public class BannerAdListener extends AdListener {
    public final AdManager adManager;
    public final ViewGroup placeholder;
    public final FrameLayout frameLayout;
    public final Activity activity;

    public BannerAdListener(AdManager adManager, ViewGroup placeholder, FrameLayout frameLayout, Activity activity) {
        this.adManager = adManager;
        this.placeholder = placeholder;
        this.frameLayout = frameLayout;
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        // Cleared first so the frame only ever holds the newest banner.
        frameLayout.removeAllViews();
        frameLayout.addView(adManager.bannerAdView);
        // The view is added to the frame before the field is cleared, so the manager drops its
        // hold only on a view already placed.
        adManager.bannerAdView = null;
        Log.e("admobBanner", "show:  ");
        AdManager.bannerState = "show";
        // The next banner is preloaded only after this one is shown.
        adManager.loadBannerAd(activity);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.e("admobBanner", "fail:  " + loadAdError.message);
        AdManager.bannerState = "fail";
        adManager.bannerAdView = null;
        // Only a placeholderFlag of 0 hides the slot. Any other value leaves it as it is.
        if (AdManager.placeholderFlag == 0) {
            placeholder.setVisibility(View.GONE);
        }
    }
}
