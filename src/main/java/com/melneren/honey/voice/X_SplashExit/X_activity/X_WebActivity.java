package com.melneren.honey.voice.X_SplashExit.X_activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.melneren.honey.voice.R;

import ads.promo.AdManager;

/**
 * Shows the privacy policy page named by AdManager.privacyPolicyUrl; opened from the exit screen.
 */
public class X_WebActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.x_activity_web);
        WebView webView = findViewById(R.id.web_view);
        // Links in the page open here too, not in an outside browser.
        webView.setWebViewClient(new WebViewClient());
        // The page shown is whatever privacyPolicyUrl holds when this screen opens, including a
        // value applied from the splash config.
        webView.loadUrl(AdManager.getInstance(this).privacyPolicyUrl);
    }
}
