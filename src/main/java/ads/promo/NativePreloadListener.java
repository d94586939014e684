package ads.promo;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Listener of the native preload: a failure frees the state so the next request can start.
 */
public class NativePreloadListener extends AdListener {
    public final AdManager adManager;

    public NativePreloadListener(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.e("admobNative", "fail:  " + loadAdError.message);
        // Only the shared state changes. A preload has no slot to fill or hide.
        AdManager.nativeState = "fail";
    }
}
