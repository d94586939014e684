// Stand-in for the ad network SDK (Google Mobile Ads): AdLoader, as its loadAd code reads it (context, loader, request mapper).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.RemoteException;

import adclient.LoaderDefaults;
import adclient.RequestConfig;

public class AdLoader {
    public final Context context;
    public final Client loader;
    public final LoaderDefaults requestMapper;

    public AdLoader(Context context, Client loader, LoaderDefaults requestMapper) {
        this.context = context;
        this.loader = loader;
        this.requestMapper = requestMapper;
    }

    /** The network side a native load goes to. */
    public interface Client {
        void loadAd(RequestConfig request) throws RemoteException;
    }
}
