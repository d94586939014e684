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
        // An empty URL skips the fetch, and the launcher goes on at once with AdManager's fields
        // as they are.
        if (url.isEmpty()) {
            callback.onComplete();
            return;
        }
        Request request;
        try {
            // OkHttp throws IllegalArgumentException for a URL it cannot parse. That case is
            // handled like a failed fetch, so the callback still runs exactly once.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            Log.e("ads_config", "bad config url: " + url);
            callback.onComplete();
            return;
        }
        // The answer arrives on an OkHttp thread, which is why both paths hop to the UI thread
        // before the callback runs or dialogs are shown.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("ads_config", "config fetch failed: " + e);
                runOnUiThread(callback::onComplete);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the response is closed. A non-2xx answer becomes null,
                // so onConfig handles it like an unreadable config.
                String body = response.isSuccessful() ? response.body().string() : null;
                response.close();
                runOnUiThread(() -> onConfig(body, callback));
            }
        });
    }

    private void onConfig(String body, SplashCompletionCallback callback) {
        JSONObject config;
        try {
            // A missing body takes the same path as JSON that does not parse.
            if (body == null) throw new JSONException("no config in the answer");
            config = new JSONObject(body);
            // If applyConfig throws partway, the fields it set before the failing key stay set.
            // adsEnabled is forced to 0 below so the launcher still goes on with ads off.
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
        // Order matters: the install dialog wins over the update dialog, which wins over the
        // splash interstitial. Neither dialog path calls the callback.
        if (!installUrl.isEmpty()) {
            adManager.showInstallDialog(installUrl, this);
        } else if (!updateUrl.isEmpty() && config.optInt("updateVersionCode") > versionCode()) {
            adManager.showUpdateDialog(updateUrl, this);
        } else if (AdManager.adsEnabled == 1 && AdManager.interstitialEnabled == 1) {
            // The callback is handed to the interstitial load, and that load decides when the
            // launcher goes on.
            adManager.loadSplashInterstitial(this, callback::onComplete);
        } else {
            callback.onComplete();
        }
    }

    /**
     * Sets AdManager from the config; a key that is absent leaves its field as it is.
     */
    public void applyConfig(JSONObject config) throws JSONException {
        // Each opt call takes the current value as its fallback. An absent key, or a value optInt
        // cannot read as a number, leaves the field unchanged.
        AdManager.adsEnabled = config.optInt("adsEnabled", AdManager.adsEnabled);
        AdManager.interstitialEnabled = config.optInt("interstitialEnabled", AdManager.interstitialEnabled);
        AdManager.splashInterstitialEnabled = config.optInt("splashInterstitialEnabled", AdManager.splashInterstitialEnabled);
        AdManager.nativeEnabled = config.optInt("nativeEnabled", AdManager.nativeEnabled);
        AdManager.exitNativeEnabled = config.optInt("exitNativeEnabled", AdManager.exitNativeEnabled);
        AdManager.bannerMode = config.optInt("bannerMode", AdManager.bannerMode);
        AdManager.customNativeEnabled = config.optInt("customNativeEnabled", AdManager.customNativeEnabled);
        AdManager.placeholderFlag = config.optInt("placeholderFlag", AdManager.placeholderFlag);
        AdManager.interstitialType = config.optInt("interstitialType", AdManager.interstitialType);
        AdManager.preInterstitialDialogFlag = config.optInt("preInterstitialDialogFlag", AdManager.preInterstitialDialogFlag);
        AdManager.moreAppIndex = config.optInt("moreAppIndex", AdManager.moreAppIndex);
        AdManager.animHeaderEnabled = config.optInt("animHeaderEnabled", AdManager.animHeaderEnabled);
        AdManager.exitSplashEnabled = config.optInt("exitSplashEnabled", AdManager.exitSplashEnabled);
        AdManager.showStartScreen = config.optInt("showStartScreen", AdManager.showStartScreen);
        AdManager.backAdFlag = config.optInt("backAdFlag", AdManager.backAdFlag);
        AdManager.reviewFlag = config.optInt("reviewFlag", AdManager.reviewFlag);
        AdManager.exitAdFlag = config.optInt("exitAdFlag", AdManager.exitAdFlag);
        AdManager.buttonColor = config.optString("buttonColor", AdManager.buttonColor);
        AdManager.adviewColor = config.optString("adviewColor", AdManager.adviewColor);
        AdManager.spaceCardColor = config.optString("spaceCardColor", AdManager.spaceCardColor);
        AdManager.headlineColor = config.optString("headlineColor", AdManager.headlineColor);
        AdManager.bodyColor = config.optString("bodyColor", AdManager.bodyColor);
        AdManager.splashUnitIds = ids(config, "splashUnitIds", AdManager.splashUnitIds);
        AdManager.interstitialUnitIds = ids(config, "interstitialUnitIds", AdManager.interstitialUnitIds);
        AdManager.nativeUnitIds = ids(config, "nativeUnitIds", AdManager.nativeUnitIds);
        AdManager.bannerUnitIds = ids(config, "bannerUnitIds", AdManager.bannerUnitIds);
        if (config.has("privacyPolicyUrl")) {
            AdManager.getInstance(this).privacyPolicyUrl = config.getString("privacyPolicyUrl");
        }
        // A present array replaces the whole list, even when it is empty. An absent key keeps the
        // old list.
        JSONArray anim = config.optJSONArray("animUrls");
        if (anim != null) {
            AdManager.animUrls = new ArrayList<>();
            for (int i = 0; i < anim.length(); i++) {
                AdManager.animUrls.add(anim.getString(i));
            }
        }
        // These parsers read the config themselves and run only after every field above is set.
        AdManager.setMoreAppData(config);
        AdManager.parseMoreAppSplash(config, this);
        JSONArray nativeAds = config.optJSONArray("nativeAds");
        if (nativeAds != null) {
            AdManager.getInstance(this).parseNativeAdList(nativeAds);
        }
    }

    /**
     * The result always has two slots. A longer array keeps only its first two ids, and a shorter
     * one leaves "" in the rest; for example, ["a"] gives {"a", ""}. An absent key returns current
     * unchanged.
     */
    private static String[] ids(JSONObject config, String key, String[] current) throws JSONException {
        JSONArray values = config.optJSONArray(key);
        if (values == null) return current;
        String[] out = {"", ""};
        for (int i = 0; i < values.length() && i < out.length; i++) {
            out[i] = values.getString(i);
        }
        return out;
    }

    private int versionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Returning 0 makes any positive updateVersionCode count as newer.
            return 0;
        }
    }

    /**
     * Called on exit on a bare instance (made with new, no Context), just before finishAffinity:
     * drops the ad layer's hold on the screens being closed, so a later launch in the same
     * process starts from fresh load states.
     */
    public void releaseAdLayer() {
        // Only static fields are touched, which is why a bare instance without a Context can run
        // this.
        AdManager.instance = null;
        AdManager.currentActivity = null;
        AdManager.interstitialState = "show";
        AdManager.nativeState = "show";
        AdManager.bannerState = "show";
    }
}
