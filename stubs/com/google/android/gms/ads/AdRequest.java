// Stand-in for the ad network SDK (Google Mobile Ads): AdRequest and its Builder (the request the network would be sent).
package com.google.android.gms.ads;

import adclient.RequestConfig;
import adclient.RequestConfigBuilder;
import adsdk.AdRequestSpec;

public class AdRequest extends AdRequestSpec {
    public AdRequest(Builder builder) {
        super(new RequestConfig(builder.config));
    }

    public static class Builder {
        public final RequestConfigBuilder config = new RequestConfigBuilder();
    }
}
