// Stand-in for the ad network SDK (Google Mobile Ads): NativeAd.
package nativead;

import adclient.MediaContent;

public interface NativeAdData {
    MediaContent getMediaContent();
    String getBody();
    String getCallToAction();
    String getPrice();
    String getStore();
    Double getStarRating();
    String getAdvertiser();
    void destroy();

    interface OnLoadedListener {
        void onNativeAdLoaded(NativeAdData nativeAd);
    }
}
