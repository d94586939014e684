package com.personal.adsdk;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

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
        appContext = getApplicationContext();
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public void onMoveToForeground() {
    }

    public void onAppBackgrounded() {
    }
}
