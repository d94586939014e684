// Stand-in for the ad network SDK (Google Mobile Ads): AdListener, told how a banner or native load ended.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {}
    public void onAdOpened() {}
    public void onAdClosed() {}
    public void onAdLoaded() {}
    public void onAdImpression() {}
    public void onAdFailedToLoad(LoadAdError loadAdError) {}
}
