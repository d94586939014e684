// Stand-in for the ad network SDK (Google Mobile Ads): the parcel of VideoOptions.
package adclient;

import adapi.VideoOptions;

public class VideoOptionsWrapper {
    public VideoOptionsWrapper(VideoOptions options) {}
}
