package com.personal.adsdk;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.melneren.honey.voice.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

import ads.promo.AdManager;
import ads.promo.SplashCompletionCallback;
import app.voice.AppState;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Splash base of the launcher: fetches the ad configuration from the URL in the string resource
 * ads_config_url, sets AdManager's flags, unit ids, colours and lists from it (each JSON key is
 * the AdManager field's own name), runs AdManager's parsers, and then lets the launcher go on.
 * With the URL empty, the server down or a bad answer, the launcher goes on with ads off.
 */
public class ADS_SplashActivity extends AppCompatActivity {

    public ADS_SplashActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The app-open step waits until the launcher has gone on.
        AppState.isLaunching = true;
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs the config step and calls callback once when it ends, ok or failed. When the config
     * asks for the install or update dialog, that dialog is shown instead: it cannot be closed,
     * so the launcher stays on it.
     */
    public void loadAdsConfig(SplashCompletionCallback callback) {
        fetchConfig(getString(R.string.ads_config_url), callback);
    }

    public void fetchConfig(String url, SplashCompletionCallback callback) {
        if (url.isEmpty()) {
            callback.onComplete();
            return;
        }
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            Log.e("ads_config", "bad config url: " + url);
            callback.onComplete();
            return;
        }
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("ads_config", "config fetch failed: " + e);
                runOnUiThread(callback::onComplete);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.isSuccessful() ? response.body().string() : null;
                response.close();
                runOnUiThread(() -> onConfig(body, callback));
            }
        });
    }

    private void onConfig(String body, SplashCompletionCallback callback) {
        JSONObject config;
        try {
            if (body == null) throw new JSONException("no config in the answer");
            config = new JSONObject(body);
            applyConfig(config);
        } catch (JSONException e) {
            Log.e("ads_config", "config not used: " + e.getMessage());
            AdManager.adsEnabled = 0;
            callback.onComplete();
            return;
        }
        AdManager adManager = AdManager.getInstance(this);
        String installUrl = config.optString("installDialogUrl");
        String updateUrl = config.optString("updateDialogUrl");
        if (!installUrl.isEmpty()) {
            adManager.showInstallDialog(installUrl, this);
        } else if (!updateUrl.isEmpty() && config.optInt("updateVersionCode") > versionCode()) {
            adManager.showUpdateDialog(updateUrl, this);
        } else if (AdManager.adsEnabled == 1 && AdManager.interstitialEnabled == 1) {
            adManager.loadSplashInterstitial(this, callback::onComplete);
        } else {
            callback.onComplete();
        }
    }

    /**
     * Sets AdManager from the config; a key that is absent leaves its field as it is.
     */
    public void applyConfig(JSONObject c) throws JSONException {
        AdManager.adsEnabled = c.optInt("adsEnabled", AdManager.adsEnabled);
        AdManager.interstitialEnabled = c.optInt("interstitialEnabled", AdManager.interstitialEnabled);
        AdManager.splashInterstitialEnabled = c.optInt("splashInterstitialEnabled", AdManager.splashInterstitialEnabled);
        AdManager.nativeEnabled = c.optInt("nativeEnabled", AdManager.nativeEnabled);
        AdManager.exitNativeEnabled = c.optInt("exitNativeEnabled", AdManager.exitNativeEnabled);
        AdManager.bannerMode = c.optInt("bannerMode", AdManager.bannerMode);
        AdManager.customNativeEnabled = c.optInt("customNativeEnabled", AdManager.customNativeEnabled);
        AdManager.placeholderFlag = c.optInt("placeholderFlag", AdManager.placeholderFlag);
        AdManager.interstitialType = c.optInt("interstitialType", AdManager.interstitialType);
        AdManager.preInterstitialDialogFlag = c.optInt("preInterstitialDialogFlag", AdManager.preInterstitialDialogFlag);
        AdManager.moreAppIndex = c.optInt("moreAppIndex", AdManager.moreAppIndex);
        AdManager.animHeaderEnabled = c.optInt("animHeaderEnabled", AdManager.animHeaderEnabled);
        AdManager.exitSplashEnabled = c.optInt("exitSplashEnabled", AdManager.exitSplashEnabled);
        AdManager.showStartScreen = c.optInt("showStartScreen", AdManager.showStartScreen);
        AdManager.backAdFlag = c.optInt("backAdFlag", AdManager.backAdFlag);
        AdManager.reviewFlag = c.optInt("reviewFlag", AdManager.reviewFlag);
        AdManager.exitAdFlag = c.optInt("exitAdFlag", AdManager.exitAdFlag);
        AdManager.buttonColor = c.optString("buttonColor", AdManager.buttonColor);
        AdManager.adviewColor = c.optString("adviewColor", AdManager.adviewColor);
        AdManager.spaceCardColor = c.optString("spaceCardColor", AdManager.spaceCardColor);
        AdManager.headlineColor = c.optString("headlineColor", AdManager.headlineColor);
        AdManager.bodyColor = c.optString("bodyColor", AdManager.bodyColor);
        AdManager.splashUnitIds = ids(c, "splashUnitIds", AdManager.splashUnitIds);
        AdManager.interstitialUnitIds = ids(c, "interstitialUnitIds", AdManager.interstitialUnitIds);
        AdManager.nativeUnitIds = ids(c, "nativeUnitIds", AdManager.nativeUnitIds);
        AdManager.bannerUnitIds = ids(c, "bannerUnitIds", AdManager.bannerUnitIds);
        if (c.has("privacyPolicyUrl")) {
            AdManager.getInstance(this).privacyPolicyUrl = c.getString("privacyPolicyUrl");
        }
        JSONArray anim = c.optJSONArray("animUrls");
        if (anim != null) {
            AdManager.animUrls = new ArrayList<>();
            for (int i = 0; i < anim.length(); i++) {
                AdManager.animUrls.add(anim.getString(i));
            }
        }
        AdManager.setMoreAppData(c);
        AdManager.parseMoreAppSplash(c, this);
        JSONArray nativeAds = c.optJSONArray("nativeAds");
        if (nativeAds != null) {
            AdManager.getInstance(this).parseNativeAdList(nativeAds);
        }
    }

    private static String[] ids(JSONObject c, String key, String[] current) throws JSONException {
        JSONArray a = c.optJSONArray(key);
        if (a == null) return current;
        String[] out = {"", ""};
        for (int i = 0; i < a.length() && i < out.length; i++) {
            out[i] = a.getString(i);
        }
        return out;
    }

    private int versionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Called on exit on a bare instance (made with new, no Context), just before finishAffinity:
     * drops the ad layer's hold on the screens being closed, so a later launch in the same
     * process starts from fresh load states.
     */
    public void registerUiListener() {
        AdManager.instance = null;
        AdManager.currentActivity = null;
        AdManager.interstitialState = "show";
        AdManager.nativeState = "show";
        AdManager.bannerState = "show";
    }
}
