// Stand-in for the ad network SDK (Google Mobile Ads): AdLoader's background load task.
package com.google.android.gms.ads;

import android.os.RemoteException;

import adclient.RequestConfig;
import adinternal.Logger;

public class LoadAdTask implements Runnable {
    private final AdLoader adLoader;
    private final RequestConfig request;

    public LoadAdTask(AdLoader adLoader, RequestConfig request) {
        this.adLoader = adLoader;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            adLoader.loader.loadAd(adLoader.requestMapper.toRequestParcel(adLoader.context, request));
        } catch (RemoteException e) {
            Logger.error("Failed to load ad.", e);
        }
    }
}
