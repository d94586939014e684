/*
 * Runs an interstitial ad request as a Runnable. A fresh requester is built for the stored context
 * and ad unit id on each run, and it gets the request's payload and the callback. An
 * IllegalStateException is reported through the context's error reporter and is not rethrown.
 */
package app.ads;

import android.content.Context;

import adinternal.ErrorReporter;
import adinternal.InterstitialRequester;

import adsdk.AdRequestSpec;

public final class InterstitialLoadTask implements Runnable {
    public final Context context;
    public final String adUnitId;
    public final AdRequestSpec request;
    public final InterstitialLoaderBase callback;

    @Override
    public final void run() {
        try {
            // The requester is not kept, so each run starts a separate load.
            new InterstitialRequester(context, adUnitId).load(request.payload, callback);
        } catch (IllegalStateException e) {
            ErrorReporter.from(context).report(e, "InterstitialAd.load");
        }
    }

    public InterstitialLoadTask(Context context, String adUnitId, AdRequestSpec request, InterstitialLoaderBase callback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = request;
        this.callback = callback;
    }
}
