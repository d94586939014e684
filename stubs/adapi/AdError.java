// Stand-in for the ad network SDK (Google Mobile Ads): AdError. Serves no ad.
package adapi;

public class AdError {
    public final String message;

    public AdError(String message) {
        this.message = message;
    }
}
