/*
 * Narrows the SDK load listener to results typed as InterstitialAd.
 */
package app.ads;

import adsdk.AdLoadListener;

public abstract class InterstitialLoaderBase extends AdLoadListener<InterstitialAd> {
}
