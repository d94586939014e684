// Stand-in for the ad network SDK (Google Mobile Ads): NativeAdOptions (as the parcel AdManager builds).
package adinternal;

import adclient.VideoOptionsWrapper;

public class NativeAdOptions {
    public NativeAdOptions(int version, boolean returnUrlsForImageAssets, int imageOrientation,
            boolean requestMultipleImages, int adChoicesPlacement, VideoOptionsWrapper videoOptions,
            boolean customMuteThisAd, int mediaAspectRatio) {}
}
