// Stand-in for the ad network SDK (Google Mobile Ads): the wrapper around a native ad's loaded listener.
package adinternal;

import nativead.NativeAdData;

public class NativeAdListenerWrapper {
    public final NativeAdData.OnLoadedListener listener;

    public NativeAdListenerWrapper(NativeAdData.OnLoadedListener listener) {
        this.listener = listener;
    }
}
