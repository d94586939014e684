// Stand-in for the ad network SDK (Google Mobile Ads): the no-op loader used when building a loader fails.
package adclient;

import com.google.android.gms.ads.AdLoader;

public class EmptyAdLoader implements AdLoader.Client {
    public EmptyAdLoader(EmptyAdLoaderBuilder builder) {}

    @Override
    public void loadAd(RequestConfig request) {}
}
