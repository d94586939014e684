package ads.promo;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Listener of a native request made for a slot: on failure the slot gets a house ad (not for the
 * banner type 3) or is hidden.
 */
public class NativeLoadListener extends AdListener {
    public final AdManager adManager;
    public final int nativeType;
    public final ViewGroup placeholder;

    public NativeLoadListener(AdManager adManager, int nativeType, ViewGroup placeholder) {
        this.adManager = adManager;
        this.nativeType = nativeType;
        this.placeholder = placeholder;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.e("admobNative", "fail:  " + loadAdError.message);
        AdManager.nativeState = "fail";
        // Type 3 never gets a house ad. Other types get one only when customNativeEnabled is 1.
        // Failing both, the slot hides only when placeholderFlag is 0.
        if (nativeType != 3 && AdManager.customNativeEnabled == 1) {
            // Uses the static current activity, so the house ad goes to whichever screen is
            // current.
            adManager.showCustomNative(AdManager.currentActivity, placeholder, nativeType);
        } else if (AdManager.placeholderFlag == 0) {
            placeholder.setVisibility(View.GONE);
        }
    }
}
