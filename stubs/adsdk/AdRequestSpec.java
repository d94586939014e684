// Stand-in for the ad network SDK (Google Mobile Ads): the request as the interstitial loader reads it (its payload).
package adsdk;

import adclient.RequestConfig;

public class AdRequestSpec {
    public final RequestConfig payload;

    public AdRequestSpec(RequestConfig payload) {
        this.payload = payload;
    }
}
