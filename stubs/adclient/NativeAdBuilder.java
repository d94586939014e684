// Stand-in for the ad network SDK (Google Mobile Ads): the native ad loader builder. The loader it builds serves no ad: every load ends in the AdListener's onAdFailedToLoad, posted to the main looper.
package adclient;

import android.os.RemoteException;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import adinternal.MainThread;
import adinternal.NativeAdListenerWrapper;
import adinternal.NativeAdOptions;

public class NativeAdBuilder {
    private final String adUnitId;
    private AdListenerWrapper adListener;

    public NativeAdBuilder(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(NativeAdListenerWrapper listener) throws RemoteException {}

    public void setNativeAdOptions(NativeAdOptions options) throws RemoteException {}

    public void setAdListener(AdListenerWrapper listener) throws RemoteException {
        this.adListener = listener;
    }

    public AdLoader.Client build() throws RemoteException {
        AdListenerWrapper listener = adListener;
        return request -> MainThread.post(() -> {
            if (listener != null) listener.listener.onAdFailedToLoad(new LoadAdError("No fill for native unit '" + adUnitId + "': the ad network stand-in serves no ad"));
        });
    }
}
