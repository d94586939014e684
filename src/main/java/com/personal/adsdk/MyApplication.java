package com.personal.adsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import ads.promo.AdManager;
import app.voice.AppState;

/**
 * The app's Application: holds the app context and follows the process going to the foreground
 * and the background (through MyApplication_LifecycleAdapter, which androidx finds by name).
 */
public class MyApplication extends Application implements LifecycleObserver {
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so getAppContext is ready for anything that runs later in the process.
        appContext = getApplicationContext();
        // Registers the process lifecycle observer; the generated adapter routes foreground and
        // background events to the two methods below.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // stops the VPN when the app's task is removed
        startService(new Intent(this, VPNService.class));
    }

    /**
     * App-open step: coming back to the app goes through the interstitial flow on the screen in
     * front (not while the launcher runs, and not over the house interstitial itself).
     */
    public void onMoveToForeground() {
        Activity activity = AdManager.currentActivity;
        if (AppState.isLaunching || activity == null || activity.isFinishing() || activity.isDestroyed()
                || CustomIntAds_Activity.closeCallback != null) {
            return;
        }
        // The completion does nothing, because returning to the app just resumes the screen in
        // front.
        AdManager.getInstance(activity).showInterstitialIfEnabled(activity, () -> { }, AdManager.interstitialType);
    }

    /**
     * Starts loading the next interstitial while the app is away, so it can be ready on return.
     */
    public void onAppBackgrounded() {
        // A null instance, before any getInstance call or after releaseAdLayer, means nothing is
        // preloaded.
        if (AdManager.instance != null && AdManager.adsEnabled == 1 && AdManager.interstitialEnabled == 1) {
            AdManager.instance.loadInterstitial(this);
        }
    }
}
