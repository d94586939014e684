package com.personal.adsdk;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Splash base of the launcher: the ad configuration step runs here before the launcher goes on.
 */
public class ADS_SplashActivity extends AppCompatActivity {

    public ADS_SplashActivity() {
    }

    /**
     * Called on exit on a bare instance (made with new, no Context).
     */
    public void registerUiListener() {
    }
}
