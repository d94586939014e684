// Stand-in for the ad network SDK (Google Mobile Ads): the wrapper around an AdListener.
package adclient;

import adapi.AdListener;

public class AdListenerWrapper {
    public final AdListener listener;

    public AdListenerWrapper(AdListener listener) {
        this.listener = listener;
    }
}
