// Stand-in for the ad network SDK (Google Mobile Ads): AdError. Serves no ad.
package com.google.android.gms.ads;

public class AdError {
    public final String message;

    /**
     * Message only; the SDK's AdError also carries a code and a domain.
     */
    public AdError(String message) {
        this.message = message;
    }
}
