/*
 * Splash screen that has its base class load the ad configuration and, once that completes, clears
 * the launching flag and moves on. The next screen is X_StartActivity when
 * AdManager.showStartScreen is 1 and CVC_MainActivity otherwise. The splash finishes itself, so
 * back from the next screen does not return here.
 */
package com.melneren.honey.voice.X_SplashExit.X_activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.melneren.honey.voice.AppContent.bactivity.CVC_MainActivity;
import com.melneren.honey.voice.R;
import com.personal.adsdk.ADS_SplashActivity;

import ads.promo.AdManager;
import ads.promo.SplashCompletionCallback;
import app.voice.AppState;

public class X_LaunchActivity extends ADS_SplashActivity {

    public static final int launchCode = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.x_activity_launch);
        PackageManager pm = getPackageManager();
        try {

            // Looks up this package's own info; a NameNotFoundException is only printed.
            PackageInfo packageInfo = pm.getPackageInfo(getPackageName(),0);

            int currentVersionCode = packageInfo.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }
        // The splash base calls onComplete once, when its ad config step ends (ok or failed).
        loadAdsConfig(new SplashCompletionCallback() {
            public void onComplete() {
                // The global launching flag is cleared before the next screen starts.
                AppState.isLaunching=false;
                gotoMainActivity();

            }
        });

    }
    private void gotoMainActivity() {

        Intent intent;
        if (AdManager.showStartScreen==1){
             intent = new Intent(X_LaunchActivity.this, X_StartActivity.class);
        }else {
            intent = new Intent(X_LaunchActivity.this, CVC_MainActivity.class);
        }

        startActivity(intent);
        // Finishing removes the splash from the back stack.
        finish();
    }
    // Back is disabled while launching.
    @Override
    public void onBackPressed(){
    }
}
