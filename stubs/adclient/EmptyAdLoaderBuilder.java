// Stand-in for the ad network SDK (Google Mobile Ads): the builder of the no-op loader.
package adclient;

public class EmptyAdLoaderBuilder {
}
