// Stand-in for the ad network SDK (Google Mobile Ads): AdLoadCallback, told how a full-screen ad load ended.
package adsdk;

import com.google.android.gms.ads.LoadAdError;

public abstract class AdLoadListener<T> {
    /**
     * Takes Object, where AdLoadCallback takes its type parameter.
     */
    public void onAdLoaded(Object ad) {}

    public void onAdFailedToLoad(LoadAdError loadAdError) {}
}
