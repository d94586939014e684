// Stand-in for the ad network SDK (Google Mobile Ads): VideoOptions and its Builder.
package adapi;

public class VideoOptions {
    public VideoOptions(Builder builder) {}

    public static class Builder {}
}
