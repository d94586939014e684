// Stand-in for the ad network SDK (Google Mobile Ads): the factory of a native loader builder.
package adclient;

import android.content.Context;

import adinternal.AdOptions;

public class AdBuilderFactory {
    private final String adUnitId;

    public AdBuilderFactory(AdServiceProvider provider, Context context, String adUnitId, AdOptions options) {
        this.adUnitId = adUnitId;
    }

    public Object create(Context context, boolean unused) {
        return new NativeAdBuilder(adUnitId);
    }
}
