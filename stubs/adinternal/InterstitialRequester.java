// Stand-in for the ad network SDK (Google Mobile Ads): the interstitial request. It serves no ad: the load ends in onAdFailedToLoad, posted to the main looper.
package adinternal;

import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import adclient.RequestConfig;
import app.ads.InterstitialLoaderBase;

public class InterstitialRequester {
    private final String adUnitId;

    public InterstitialRequester(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void load(RequestConfig request, InterstitialLoaderBase callback) {
        MainThread.post(() -> callback.onAdFailedToLoad(new LoadAdError("No fill for interstitial unit '" + adUnitId + "': the ad network stand-in serves no ad")));
    }
}
