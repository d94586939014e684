/*
 * Reacts only to the failure of a native request made for a banner slot. It logs the error and
 * marks the shared AdManager.bannerState as "fail".
 */
package ads.promo;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Listener of a native request made for a banner slot: on failure the slot is hidden.
 */
public class BannerLoadListener extends AdListener {
    public final AdManager adManager;
    public final int nativeType;
    public final ViewGroup placeholder;

    public BannerLoadListener(AdManager adManager, int nativeType, ViewGroup placeholder) {
        this.adManager = adManager;
        this.nativeType = nativeType;
        this.placeholder = placeholder;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.e("admobBanner", "fail:  " + loadAdError.message);
        AdManager.bannerState = "fail";
        // When placeholderFlag is 0 the empty slot collapses; any other value leaves it visible.
        if (AdManager.placeholderFlag == 0) {
            placeholder.setVisibility(View.GONE);
        }
    }
}
