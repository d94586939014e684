// Stand-in for the ad network SDK (Google Mobile Ads): the wrapper around an AdListener.
package adclient;

import com.google.android.gms.ads.AdListener;

public class AdListenerWrapper {
    public final AdListener listener;

    public AdListenerWrapper(AdListener listener) {
        this.listener = listener;
    }
}
