// Stand-in for the ad network SDK (Google Mobile Ads): the adapter provider.
package adclient;

public class AdServiceProvider {
}
