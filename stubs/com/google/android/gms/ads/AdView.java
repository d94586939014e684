// Stand-in for the ad network SDK (Google Mobile Ads): AdView, the banner view. Its load always fails, posted to the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import adinternal.MainThread;

public class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {}

    public void setAdSize(AdSize adSize) {}

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Always reports a no-fill failure, unlike the SDK's AdView, which requests an ad.
     */
    public void loadAd(AdRequest request) {
        MainThread.post(() -> {
            if (adListener != null) adListener.onAdFailedToLoad(new LoadAdError("No fill: the ad network stand-in serves no banner"));
        });
    }
}
