// Stand-in for the ad network SDK (Google Mobile Ads): the client holder that gives the adapter provider.
package adclient;

public class AdService {
    public static final AdService instance = new AdService();
    public final AdServiceProvider provider = new AdServiceProvider();
}
