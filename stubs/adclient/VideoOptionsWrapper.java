// Stand-in for the ad network SDK (Google Mobile Ads): the parcel of VideoOptions.
package adclient;

import com.google.android.gms.ads.VideoOptions;

public class VideoOptionsWrapper {
    public VideoOptionsWrapper(VideoOptions options) {}
}
