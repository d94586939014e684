// Stand-in for the ad network SDK (Google Mobile Ads): LoadAdError, the reason a load ended without an ad.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
