/*
 * Central controller for ads. It parses server config into static fields and lists, preloads and
 * shows interstitial, native and banner ads, and falls back to house ads from nativeAds when no
 * network ad is ready. One shared instance from getInstance holds the preloaded ads, while config,
 * cursors and the load-state strings are static and shared by every caller. Each ad kind runs a
 * cycle: a state string gates loads, the load callback stores the ad and marks it "loaded", and
 * the show method consumes the ad, resets the state to "show" and starts the next preload.
 * Interstitial shows continue the caller's flow through CallbackHandler.callbackCall once the ad
 * closes, fails or is skipped.
 */
package ads.promo;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.LoadAdTask;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;

import adclient.AdBuilderFactory;
import adclient.AdListenerWrapper;
import adclient.AdService;
import adclient.AdServiceProvider;
import adclient.ConfigProvider;
import adclient.EmptyAdLoader;
import adclient.EmptyAdLoaderBuilder;
import adclient.LoaderDefaults;
import adclient.MediaContent;
import adclient.NativeAdBuilder;
import adclient.RequestConfig;
import adclient.RequestConfigBuilder;
import adclient.VideoOptionsWrapper;

import adinternal.AdOptions;
import adinternal.BackgroundExecutor;
import adinternal.BooleanFlag;
import adinternal.FeatureFlags;
import adinternal.Flags;
import adinternal.Logger;
import adinternal.NativeAdImpl;
import adinternal.NativeAdListenerWrapper;
import adinternal.NativeAdOptions;

import app.ads.InterstitialAd;
import app.ads.InterstitialLoaderBase;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.gms.common.internal.Preconditions;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;
import nativead.NativeAdData;

import com.airbnb.lottie.LottieAnimationView;
import com.melneren.honey.voice.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.personal.adsdk.ADS_SplashActivity;
import com.personal.adsdk.CustomIntAds_Activity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdManager {

    /**
     * Last activity passed to getInstance; showCustomNative loads its images through this field
     * rather than through its own activity parameter.
     */
    public static Activity currentActivity;
    public static AdManager instance;

    /**
     * House ads rebuilt by parseNativeAdList and handed out in turn by nextNativeAd; an empty list
     * means there is no house-ad fallback for interstitials or natives.
     */
    public static List<HouseAd> nativeAds = new ArrayList<>();

    /**
     * Ad unit IDs from config; this class reads only element 0 of the interstitial, native and
     * banner arrays.
     */
    public static String[] splashUnitIds = {"", ""};
    public static String[] interstitialUnitIds = {"", ""};
    public static String[] nativeUnitIds = {"", ""};
    public static String[] bannerUnitIds = {"", ""};

    /**
     * Load gates: the load methods start a request only while their state is "show" or "fail";
     * "loading" and "loaded" make them return early, so a kind never has two requests in flight
     * and a held ad is not overwritten. loadSplashInterstitial does not check this gate.
     */
    public static String interstitialState = "show";
    public static String nativeState = "show";
    public static String bannerState = "show";

    /**
     * Round-robin cursor into nativeAds, advanced by nextNativeAd.
     */
    public static int nativeAdIndex = 0;

    /**
     * Config switches compared against 0 and 1; adsEnabled is the master switch and is checked
     * together with each per-kind flag.
     */
    public static int interstitialEnabled = 0;
    public static int splashInterstitialEnabled = 0;
    public static int nativeEnabled = 0;
    public static int exitNativeEnabled = 0;
    /**
     * 0 hides banners, 2 makes showBanner use an AdView, and any other value a native banner; 1
     * also selects the small-banner layout in inflateAdLayout and is required by loadNativeBanner.
     */
    public static int bannerMode = 0;
    public static int customNativeEnabled = 0;
    /**
     * When 1, native slots stay visible with their space card while ads are off or loading,
     * instead of being hidden.
     */
    public static int placeholderFlag = 0;
    /**
     * Passed by AdClickListener as the showSkipCount of showInterstitialIfEnabled.
     */
    public static int interstitialType = 0;
    public static int unusedFlagR = 0;
    public static int adsEnabled = 0;
    /**
     * When 1, showProgressThenAd shows a one-second progress dialog before the interstitial.
     */
    public static int preInterstitialDialogFlag = 0;

    public static int animIndex = 0;

    public static int moreAppIndex = 0;
    public static int animHeaderEnabled = 0;
    public static int unusedX = 0;
    public static int unusedY = 0;
    public static int exitSplashEnabled = 0;
    public static int showStartScreen = 0;
    public static int backAdFlag = 0;
    public static int reviewFlag = 0;
    public static int exitAdFlag = 0;
    public static String unusedStateA = "off";
    public static String unusedStateB = "off";
    public static String unusedStateC = "off";
    public static int unusedD = 0;
    public static int unusedE = 0;
    public static long unusedTimeout = 10;
    /**
     * Colors as hex digits without "#". They are prefixed with "#" and given to Color.parseColor,
     * so each must be 6 digits (RRGGBB) or 8 (AARRGGBB), or parseColor throws
     * IllegalArgumentException. The "00ffffff" defaults have alpha 00, which is fully transparent.
     */
    public static String buttonColor = "000000";
    public static String adviewColor = "00ffffff";
    public static String spaceCardColor = "00ffffff";
    public static String headlineColor = "000000";
    public static String bodyColor = "000000";
    public static String unusedO = "";
    public static String unusedP = "";
    public static String unusedQ = "";
    public static int unusedR = 0;
    public static int unusedS = 0;
    /**
     * Next index into animUrls for showAnimHeader.
     */
    public static int animUrlCursor = 0;

    /**
     * Next index into moreAppItems, shared by openNextMoreApp and the anim-header click handler.
     */
    public static int moreAppCursor = 0;
    public static List<MoreAppLink> moreAppItems = new ArrayList<>();
    public static ArrayList<MoreAppInfo> moreAppSplashItems = new ArrayList<>();
    /**
     * Until this list is set, showAnimHeader hits a NullPointerException inside its try and hides
     * the header.
     */
    public static ArrayList<String> animUrls;
    public static SharedPreferences prefs;
    /**
     * Kept in a field so the CountDownTimer in showProgressThenAd can dismiss it when it finishes.
     */
    public Dialog progressDialog;
    public String privacyPolicyUrl = null;
    /**
     * Non-null means showInterstitial can show an ad. It is cleared once the ad is shown or fails
     * to show, so each loaded ad is used once.
     */
    public InterstitialAd interstitialAd = null;
    /**
     * Preloaded AdView for bannerMode 2; showBanner moves it into the layout and nulls the field.
     */
    public AdView bannerAdView = null;
    /**
     * Preloaded natives consumed by showNativeAd and showBanner; each is nulled after it is
     * placed, so it is shown only once.
     */
    public NativeAdData nativeAd = null;
    public NativeAdData bannerNativeAd = null;
    /**
     * Advanced only when showSkipCount is non-zero and either a house ad or a loaded interstitial
     * was available; every other path returns before the increment.
     */
    public int interstitialCounter = 0;

    /**
     * Set when the splash interstitial fails to load and cleared 1800 ms later, after its callback
     * runs; while it is true, showProgressThenAd skips its dialog.
     */
    public static boolean splashLoadFailed = false;

    /**
     * Only records the activity in the static currentActivity; getInstance calls this once and
     * reuses the result.
     */
    public AdManager(Activity activity) {
        currentActivity = activity;
    }

    /**
     * Replaces moreAppItems with the URLs under EXTRA_DATA. The list is cleared before the keys
     * are read, so a response missing them leaves the list empty. A failure partway keeps the
     * links added so far, and the error is only logged.
     */
    public static void setMoreAppData(JSONObject response) {
        try {

            if (null != moreAppItems) {
                moreAppItems.clear();
            }

            JSONObject extraData = response.getJSONObject("EXTRA_DATA");

            JSONArray links = extraData.getJSONArray("qurekapredmglurl");

            for (int i = 0; i < links.length(); i++) {
                JSONObject linkJson = links.getJSONObject(i);
                MoreAppLink link = new MoreAppLink();

                link.url = linkJson.getString("url");
                moreAppItems.add(link);

            }

        } catch (JSONException e) {
            Log.e("pol_ap_custom", "setSPData: " + e.getMessage());
        }
    }

    /**
     * Opens the current more-app link and advances the cursor with wrap-around. With an empty list
     * there is no link, and nothing is opened.
     */
    public static void openNextMoreApp(Activity activity) {
        if (moreAppItems.isEmpty()) {
            return;
        }

        openCustomTab(activity, moreAppItems.get(moreAppCursor).url);

        // With two links, cursor 0 opens link 0 and becomes 1, then opens link 1 and becomes 2,
        // which resets to 0.
        moreAppCursor++;

        try {
            if (moreAppCursor == moreAppItems.size()) {

                moreAppCursor = 0;
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Adds an animated-image header that opens the next more-app link when tapped, or hides the
     * header when animHeaderEnabled or adsEnabled is not 1. Each call inflates and adds a new view
     * to headerLayout and moves one step through animUrls.
     */
    public static void showAnimHeader(Activity activity, RelativeLayout headerLayout) {

        if (animHeaderEnabled == 1 && adsEnabled == 1) {

            headerLayout.setVisibility(View.VISIBLE);
            View view = activity.getLayoutInflater().inflate(R.layout.sdk_qureka_anim_header, null);
            headerLayout.addView(view);
            ImageView imageView = view.findViewById(R.id.iv_anim);

            try {

                // The cursor wraps before loading, not after: with two URLs, successive calls load
                // index 0, then 1, then reset and load 0. An empty or null animUrls throws here
                // and lands in the catch, which hides the header.
                if (animUrlCursor == animUrls.size()) {
                    animUrlCursor = 0;
                    Glide.with(activity)
                            .load(animUrls.get(animUrlCursor))
                            .into(imageView);
                    animUrlCursor++;
                } else {
                    Glide.with(activity)
                            .load(animUrls.get(animUrlCursor))
                            .into(imageView);
                    animUrlCursor++;
                }
            } catch (Exception ignored) {
                headerLayout.setVisibility(View.INVISIBLE);
            }

            // Same open-and-advance step as openNextMoreApp. The list is read at tap time, so
            // links set after the header was built are the ones used.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The config may name no more-app links; the tap then opens nothing.
                    if (moreAppItems.isEmpty()) {
                        return;
                    }
                    openCustomTab(activity, moreAppItems.get(moreAppCursor).url);

                    moreAppCursor++;

                    try {
                        if (moreAppCursor == moreAppItems.size()) {

                            moreAppCursor = 0;
                        }
                    } catch (Exception ignored) {

                    }

                }
            });

        } else {
            headerLayout.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Shows an animated header only when moreAppSplashItems has entries. Tapping it goes through
     * AdClickListener, which may show an interstitial before opening targetActivity.
     */
    public static void showGifHeader(Activity activity, RelativeLayout headerLayout, Class<?> targetActivity) {

        if (null != moreAppSplashItems && moreAppSplashItems.size() > 0) {

            headerLayout.setVisibility(View.VISIBLE);
            View view = activity.getLayoutInflater().inflate(R.layout.sdk_gif_anim_header, null);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE); // this will center the layout in the parent layout
            view.setLayoutParams(lp);
            headerLayout.addView(view);
            LottieAnimationView animView = view.findViewById(R.id.iv_anim);


            animView.setOnClickListener(new AdClickListener(activity, targetActivity));

        } else {
            headerLayout.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Creates the shared instance on the first call and reuses it afterwards. Every call points
     * currentActivity at the given activity, so the instance's ad state outlives individual
     * activities.
     */
    public static AdManager getInstance(Activity activity) {
        currentActivity = activity;
        if (instance == null) {
            instance = new AdManager(activity);
        }
        return instance;
    }

    /**
     * Rebuilds moreAppSplashItems, skipping the entry for this app's own package. The array is
     * read before the clear, so a response without it keeps the old list. A bad entry stops
     * parsing, and the entries added before it are kept.
     */
    public static void parseMoreAppSplash(JSONObject response, Activity activity) {
        try {
            JSONArray apps = response.getJSONArray("MORE_APP_SPLASH");
            if (null != moreAppSplashItems) {
                moreAppSplashItems.clear();
            }
            for (int i = 0; i < apps.length(); i++) {
                JSONObject appJson = apps.getJSONObject(i);
                if (!appJson.getString("app_packageName").equals(activity.getPackageName())) {
                    // Rating and size are not in the JSON. Each is the first three characters of a
                    // random number: about 4.3 to 5.09 for the rating (for example "4.7") and 4.3
                    // to 12.09 for the size, with " MB" appended. The installed flag comes from
                    // isPackageInstalled.
                    moreAppSplashItems.add(new MoreAppInfo(appJson.getString("app_id"),
                            appJson.getString("app_name"),
                            appJson.getString("app_packageName"),
                            appJson.getString("app_logo"),
                            appJson.getString("app_status"),
                            String.valueOf(Math.random() * 0.7899999618530273 + 4.300000190734863).substring(0, 3),
                            String.valueOf(Math.random() * 7.789999961853027 + 4.300000190734863).substring(0, 3) + " MB",
                            isPackageInstalled(activity, appJson.getString("app_packageName"))));
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * True when the package manager returns application info for the name; absence is reported
     * only by the NameNotFoundException.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException notFound) {
            return false;
        }
    }

    /**
     * True only when an active network exists and reports itself connected; getActiveNetworkInfo
     * returns null when there is no default network.
     */
    public static boolean isNetworkConnected(Activity activity) {

        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isConnected()) {

            return true;
        }

        return false;
    }

    /**
     * Opens url with Custom Tabs extras. When com.android.chrome is installed the intent is pinned
     * to that package; otherwise any app handling ACTION_VIEW for the URL may open it. Both
     * branches build the same extras, and only setPackage differs. Any exception, including a
     * missing handler or a bad URL, is printed and dropped.
     */
    public static void openCustomTab(Context context, String url) {

        try {

            Intent intent;
            Bundle bundle;

            if (isPackageInstalled(context, "com.android.chrome")) {

                intent = new Intent(Intent.ACTION_VIEW);

                // OR-ing with 0xff000000 forces a fully opaque toolbar color, whatever alpha the
                // parsed color has.
                Integer color = 0xff000000 | Color.parseColor("#66bb6a");

                // The slide-in pair goes in the start options bundle; the reverse pair goes in the
                // exit-animation extra, for the browser to play when the tab closes.
                ActivityOptions options = ActivityOptions.makeCustomAnimation(context,
                        R.anim.sdk_slide_in_right, R.anim.sdk_slide_out_left);

                bundle = options.toBundle();

                ActivityOptions exitOptions = ActivityOptions.makeCustomAnimation(context,
                        R.anim.sdk_slide_in_left, R.anim.sdk_slide_out_right);

                Bundle exitBundle = exitOptions.toBundle();

                intent.putExtra("android.support.customtabs.extra.EXIT_ANIMATION_BUNDLE", exitBundle);

                // Under the Custom Tabs protocol, the session key being present, even with a null
                // binder, marks the intent as a custom-tab request.
                if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {

                    Bundle sessionExtras = new Bundle();
                    sessionExtras.putBinder("android.support.customtabs.extra.SESSION",
                            null);
                    intent.putExtras(sessionExtras);

                }

                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);

                Bundle colorExtras = new Bundle();

                if (color != null) {
                    colorExtras.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", color);
                }

                intent.putExtras(colorExtras);

                intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);

                intent.setPackage("com.android.chrome");
                // NEW_TASK lets a non-activity Context start the intent, so any Context can be
                // passed in.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(url));

            } else {

                // Same extras as above but without setPackage, so the system picks the handler.
                intent = new Intent(Intent.ACTION_VIEW);

                Integer color = Color.parseColor("#66bb6a") | 0xff000000;

                ActivityOptions options = ActivityOptions.makeCustomAnimation(context, R.anim.sdk_slide_in_right, R.anim.sdk_slide_out_left);
                bundle = options.toBundle();

                ActivityOptions exitOptions = ActivityOptions.makeCustomAnimation(context, R.anim.sdk_slide_in_left, R.anim.sdk_slide_out_right);
                Bundle exitBundle = exitOptions.toBundle();

                intent.putExtra("android.support.customtabs.extra.EXIT_ANIMATION_BUNDLE", exitBundle);

                if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {

                    Bundle sessionExtras = new Bundle();
                    sessionExtras.putBinder("android.support.customtabs.extra.SESSION", null);
                    intent.putExtras(sessionExtras);

                }

                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);

                Bundle colorExtras = new Bundle();

                if (color != null) {
                    colorExtras.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", color);

                }

                intent.putExtras(colorExtras);

                intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);

                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(url));
            }

            // Applies the start-animation bundle built in whichever branch ran.
            ContextCompat.startActivity(context, intent, bundle);

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Rebuilds the house-ad list from the server array. The address is the package name or a
     * link. A bad entry ends parsing, keeping the earlier entries.
     */
    public void parseNativeAdList(JSONArray array) {

        try {

            if (null != nativeAds) {
                nativeAds.clear();
            }

            for (int i = 0; i < array.length(); i++) {

                JSONObject adJson = array.getJSONObject(i);
                // getString and getInt throw for a missing or mistyped key, so every field read
                // here, including ad_id and app_AdFormat, must be present for the entry to be
                // added.
                HouseAd houseAd = new HouseAd();
                // ad_id and app_AdFormat are read but not kept
                adJson.getInt("ad_id");
                houseAd.name = adJson.getString("app_name");
                houseAd.address = adJson.getString("app_packageName");
                houseAd.logoUrl = adJson.getString("app_logo");
                houseAd.bannerUrl = adJson.getString("app_banner");
                houseAd.description = adJson.getString("app_shortDecription");
                houseAd.rating = adJson.getString("app_rating");
                houseAd.downloads = adJson.getString("app_download");
                adJson.getString("app_AdFormat");

                nativeAds.add(houseAd);

            }
        } catch (JSONException e) {
            Log.e("kp_log_1111", "onResponse: " + e.toString());
        }
    }

    // showSkipCount 0 shows every time; otherwise only every showSkipCount-th call shows an ad
    public final void showInterstitial(Activity activity, CallbackHandler callback, int showSkipCount) {

        // Runs the caller's next step, possibly after an ad. With a loaded interstitial, it shows
        // the ad subject to showSkipCount and defers callback to dismissal or show failure.
        // Without one, it starts a load and falls back to a house ad in CustomIntAds_Activity when
        // customNativeEnabled is 1 and nativeAds has entries; otherwise callback runs at once.
        if (null == interstitialAd) {

            Log.e("Kp_inter_load", "onAdLoaded: Done3");

            // No house ads: request an interstitial for a later call and continue the caller's
            // flow immediately.
            if (nativeAds.size() == 0) {

                loadInterstitial(activity);

                if (null == callback) {
                    return;
                }

                callback.callbackCall();
                return;

            } else {

                // The round-robin cursor advances here even when the house ad is then skipped or
                // custom ads are off.
                HouseAd houseAd = nextNativeAd();


                if (null != houseAd && customNativeEnabled == 1) {

                    if (showSkipCount == 0) {

                        // The ad and the callback are handed to CustomIntAds_Activity through its
                        // static fields. The callback is not run here; it is left in
                        // closeCallback.
                        CustomIntAds_Activity.adData = houseAd;
                        CustomIntAds_Activity.closeCallback = callback;
                        activity.startActivity(new Intent(activity, CustomIntAds_Activity.class));

                        return;
                    }

                    // Example with showSkipCount 3: counter values 0 and 3 show, and 1 and 2 go
                    // straight to the callback.
                    if (interstitialCounter % showSkipCount == 0) {

                        CustomIntAds_Activity.adData = houseAd;
                        CustomIntAds_Activity.closeCallback = callback;
                        activity.startActivity(new Intent(activity, CustomIntAds_Activity.class));

                    } else {

                        Log.e("maininterincounter", "maininterincounter : " + interstitialCounter);
                        if (null != callback) {
                            callback.callbackCall();
                        }

                    }


                } else {

                    loadInterstitial(activity);

                    if (null == callback) {
                        return;
                    }

                    callback.callbackCall();
                    return;

                }

            }


        } else {

            Log.e("Kp_inter_load", "onAdLoaded: Done2");

            // The show callback clears interstitialAd and starts the next load. The caller's step
            // runs on dismissal, or at once if showing fails.
            if (showSkipCount == 0) {

                showProgressThenAd(activity);

                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.e("admobInt", "show fail");
                        // Marking "fail" reopens the loadInterstitial gate for the next call.
                        interstitialState = "fail";
                        interstitialAd = null;
                        if (null != callback) {
                            callback.callbackCall();
                        }
                        Log.e("pol_load_96_", "onAdFailedToShowFullScreenContent next: ");
                        Log.e("maininterincounter", "maininterincounter : " + interstitialCounter);

                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // "show" must be set before loadInterstitial, or its gate would still see
                        // "loaded" and return without preloading the next ad.
                        interstitialState = "show";
                        interstitialAd = null;
                        Log.e("admobInt", "show");

                        loadInterstitial(activity);
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {

                        Log.e("pol_load_99_", "onAdDismissedFullScreenContent: ");

                        if (null != callback) {
                            Log.e("pol_load_91_", "onAdDismissedFullScreenContent next: ");
                            callback.callbackCall();
                        }
                        Log.e("maininterincounter", "maininterincounter : " + interstitialCounter);

                    }
                });

                return;
            }

            // Same callbacks as the showSkipCount 0 branch, reached only when the counter is a
            // multiple of showSkipCount.
            if (interstitialCounter % showSkipCount == 0) {

                Log.e("Kp_inter_load", "onAdLoaded: maininterincounter");

                showProgressThenAd(activity);

                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.e("admobInt", "show fail");
                        interstitialState = "fail";
                        interstitialAd = null;
                        if (null != callback) {
                            callback.callbackCall();
                        }
                        Log.e("pol_load_92_", "onAdFailedToShowFullScreenContent next: ");
                        Log.e("maininterincounter", "maininterincounter : " + interstitialCounter);

                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.e("admobInt", "show");
                        interstitialState = "show";
                        interstitialAd = null;
                        loadInterstitial(activity);
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {

                        Log.e("pol_load_98_", "onAdDismissedFullScreenContent: ");

                        if (null != callback) {
                            Log.e("pol_load_91_", "onAdDismissedFullScreenContent next: ");
                            callback.callbackCall();
                        }
                        Log.e("maininterincounter", "maininterincounter : " + interstitialCounter);

                    }
                });


            } else {

                // Skipped turn: the loaded ad is kept for a later call and the flow continues.
                Log.e("maininterincounter", "maininterincounter : " + interstitialCounter);

                if (null != callback) {
                    callback.callbackCall();
                }
            }

        }

        // Reached only from the modulo branches; every return above skips it.
        interstitialCounter++;

    }

    /**
     * Computes a banner size from the screen width in dp. The height is taken from a width tier,
     * capped at 15% of the screen height or 90 dp, and floored at 50 dp. Example: 1080 px at
     * density 2.625 is 411 dp, the last tier, giving round(50 × 411 / 320) = 64. A 2220 px screen
     * height is 846 dp, and 15% of that is 127, so the cap is 90 and the size is 411 × 64.
     */
    public final AdSize getBannerSize(Activity activity) {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);

        AdSize adSize = AdSize.DEFAULT;

        // The application context is preferred for reading resources, with the activity as the
        // fallback.
        Context context;
        if (activity.getApplicationContext() != null) {
            context = activity.getApplicationContext();

        } else {
            context = activity;
        }

        // This is the logic to determine the adaptive banner height for
        // AdMob.

        int adHeight = -1;

        Resources resources = context.getResources();
        if (resources != null) {
            // Use the height of the current device to determine the height of
            // the banner ad.
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            if (displayMetrics != null) {
                Configuration configuration = resources.getConfiguration();
                if (configuration != null) {
                    int screenHeightPixel = 0;
                    if (configuration.orientation == configuration.orientation) {
                        screenHeightPixel = displayMetrics.heightPixels;
                    } else {
                        screenHeightPixel = displayMetrics.widthPixels;
                    }

                    adHeight = Math.round(screenHeightPixel / displayMetrics.density);
                }
            }
        }

        // When display metrics or configuration are missing, adHeight stays -1 and the result is
        // AdSize.INVALID.
        if (adHeight == -1) {
            adSize = AdSize.INVALID;
        } else {

            int bannerHeight = 50;

            // The tiers scale the 728×90, 468×60 and 320×50 shapes to the width, with fixed 81 and
            // 68 steps between them. For example, 700 dp gives round(90 × 700 / 728) = 87 before
            // the caps.
            if (adWidth > 655) {
                bannerHeight = Math.round(90f * ((float) adWidth / 728f));

            } else if (adWidth > 632) {
                bannerHeight = 81;

            } else if (adWidth > 526) {
                bannerHeight = Math.round(60f * ((float) adWidth / 468f));

            } else if (adWidth > 432) {
                bannerHeight = 68;

            } else {
                bannerHeight = Math.round(50f * ((float) adWidth / 320f));
            }

            int adaptiveAdHeight = Math.min(90, Math.round(adHeight * 0.15f));
            bannerHeight = Math.min(bannerHeight, adaptiveAdHeight);
            bannerHeight = Math.max(bannerHeight, 50);
            adSize = new AdSize(adWidth, bannerHeight);
        }
        adSize.adaptive = true;
        return adSize;
    }

    /**
     * Requests the regular interstitial unless one is loading or already held. On success the ad
     * is stored for showInterstitial; nothing is shown here.
     */
    public void loadInterstitial(Context context) {

        Log.e("Kp_inter_load", "loadInterstitialAd");


        if (!interstitialState.equals("show") && !interstitialState.equals("fail")) {

            Log.e("admobInt", "admobInt return");
            return;
        }

        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(builder);
        Log.e("admobInt", "Send request");
        // "loading" is set before the asynchronous load, so a second call in the meantime returns
        // at the gate.
        interstitialState = "loading";
        InterstitialAd.load(context, interstitialUnitIds[0], adRequest
                , new InterstitialLoaderBase() {

                    @Override
                    public void onAdLoaded(Object interstitialAdLoaded) {

                        InterstitialAd interstitialAd = (InterstitialAd) interstitialAdLoaded;

                        interstitialState = "loaded";
                        Log.e("admobInt", "loaded");
                        AdManager.this.interstitialAd = interstitialAd;

                        Log.e("Kp_inter_load", "onAdLoaded: Done");


                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {

                        Log.e("admobInt", "load fail");

                        interstitialState = "fail";
                        interstitialAd = null;

                        Log.e("Kp_inter_load", "onAdFailedToLoad: " + loadAdError.message);

                    }
                });
    }

    /**
     * Splash variant: it skips the state gate and runs callback as soon as the ad loads, so the
     * caller can show it straight away. On failure, callback runs after 1800 ms.
     */
    public void loadSplashInterstitial(Context context, CallbackHandler callback) {

        Log.e("Kp_inter_load", "loadInterstitialAd");

        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(builder);
        interstitialState = "loading";
        Log.e("admobInt", "splash request");
        InterstitialAd.load(context, interstitialUnitIds[0], adRequest
                , new InterstitialLoaderBase() {

                    @Override
                    public void onAdLoaded(Object interstitialAdLoaded) {

                        InterstitialAd interstitialAd = (InterstitialAd) interstitialAdLoaded;
                        interstitialState = "loaded";
                        Log.e("admobInt", "splash loaded");
                        AdManager.this.interstitialAd = interstitialAd;
                        Log.e("pol_load_265_", "onAdFailedToLoad next: " + splashLoadFailed);

                        Log.e("Kp_inter_load", "onAdLoaded loadInterstitialSplashAd: Done");

                        if (null != callback) {

                            callback.callbackCall();
                        }

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {

                        interstitialState = "fail";
                        Log.e("admobInt", "splash onAdFailedToLoad");

                        // While splashLoadFailed is true, showProgressThenAd skips its dialog; the
                        // Runnable clears the flag after running the callback.
                        splashLoadFailed = true;

                        interstitialAd = null;

                        Log.e("Kp_inter_load", "onAdFailedToLoad: loadInterstitialSplashAd " + loadAdError.message);

                        Log.e("pol_load_256_", "onAdFailedToLoad next: " + splashLoadFailed);


                        if (splashLoadFailed) {

                            // Posted on the main looper, so callback runs on the UI thread 1800 ms
                            // later, whatever thread delivered the failure.
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    if (null != callback) {
                                        callback.callbackCall();
                                    }

                                    splashLoadFailed = false;

                                    Log.e("pol_load_258_", "onAdFailedToLoad next: " + splashLoadFailed);

                                }
                            }, 1800);

                        } else {
                            if (null != callback) {
                                callback.callbackCall();
                            }

                        }


                    }
                });
    }

    // show view

    public final void populateNativeAdView(ViewGroup adContainer, NativeAdData nativeAd, View
            inflatedView, int nativeType) {

        // Fills inflatedView from nativeAd and puts it in adContainer, replacing whatever was
        // there. The layout must contain every id looked up here except the optional ll_space
        // block, and nativeAd must be a NativeAdImpl, since the headline and icon are read through
        // that cast. Type 1 adds the media view, type 2 keeps the icon's layout visibility, and
        // type 3 hides the star rating.
        Button ctaAd = inflatedView.findViewById(R.id.ad_call_to_action);
        ctaAd.setBackgroundColor(Color.parseColor("#" + buttonColor));

        TextView adLabel = inflatedView.findViewById(R.id.adText);
        adLabel.setBackgroundColor(Color.parseColor("#" + buttonColor));

        TextView headlineText = inflatedView.findViewById(R.id.ad_headline);
        headlineText.setTextColor(Color.parseColor("#" + headlineColor));

        TextView bodyText = inflatedView.findViewById(R.id.ad_body);
        bodyText.setTextColor(Color.parseColor("#" + bodyColor));

        LinearLayout spaceTop = inflatedView.findViewById(R.id.ll_space);

        if (null != spaceTop) {
            // The card is looked up only when ll_space exists, so layouts without the space block
            // skip it.
            CardView spaceCardTop = inflatedView.findViewById(R.id.ll_space_card);

            spaceCardTop.setCardBackgroundColor(Color.parseColor("#" + spaceCardColor));
        }

        CardView adviewCard = inflatedView.findViewById(R.id.adview_card);
        adviewCard.setCardBackgroundColor(Color.parseColor("#" + adviewColor));


        NativeAdView adView = inflatedView.findViewById(R.id.adview);

        adView.setVisibility(View.VISIBLE);

        // Each asset view is registered with the NativeAdView before setNativeAd below, which
        // binds the ad to the registered views.
        adView.setHeadlineView(inflatedView.findViewById(R.id.ad_headline));
        adView.setBodyView(inflatedView.findViewById(R.id.ad_body));
        adView.setCallToActionView(inflatedView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(inflatedView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(inflatedView.findViewById(R.id.ad_price));
        adView.setStarRatingView(inflatedView.findViewById(R.id.ad_stars));
        adView.setStoreView(inflatedView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(inflatedView.findViewById(R.id.ad_advertiser));

        if (nativeType == 1) {
            MediaView mediaView = inflatedView.findViewById(R.id.ad_media);
            adView.setMediaView(mediaView);
            // Only type 1 layouts have a media view; the video controller is copied from the media
            // content's holder when the holder has one.
            adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

            MediaContent mediaContent = (MediaContent) nativeAd.getMediaContent();


            try {
                if (mediaContent.controllerHolder.getVideoController() != null) {
                    mediaContent.videoController.setVideoController(mediaContent.controllerHolder.getVideoController());
                }
            } catch (RemoteException e) {
                Logger.error("Exception occurred while getting video controller", e);
            }
            VideoController videoController = mediaContent.videoController;
            boolean hasVideoController;
            // The controller field is read under the controller's own lock.
            synchronized (videoController.lock) {
                hasVideoController = videoController.controller != null;
            }
            if (hasVideoController) {
                videoController.addCallback(new VideoController.VideoLifecycleCallbacks() {
                    @Override
                    public void onVideoEnd() {

                    }
                });
            }

        }

        // Populate the ad view with the ad data.
        TextView headlineView = (TextView) adView.getHeadlineView();
        NativeAdImpl headlineSource = (NativeAdImpl) nativeAd;
        String headline;
        try {
            // Read through the delegate, so a RemoteException leaves a null headline, which the
            // TextView shows as empty.
            headline = headlineSource.delegate.getHeadline();
        } catch (RemoteException e) {
            Logger.error("", e);
            headline = null;
        }
        headlineView.setText(headline);
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.GONE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.GONE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (((NativeAdImpl) nativeAd).icon == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(((NativeAdImpl) nativeAd).icon.drawable);
            // For type 2, the icon keeps the visibility its layout declares.
            if (nativeType != 2)
                adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        // The star rating shows for any type except 3 when the ad has a rating; otherwise it is
        // hidden.
        if (nativeType != 2 && nativeType != 3 && nativeAd.getStarRating() != null) {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        } else {

            if (nativeType == 2 && nativeAd.getStarRating() != null) {
                ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
                adView.getStarRatingView().setVisibility(View.VISIBLE);
            } else {
                adView.getStarRatingView().setVisibility(View.GONE);
            }

        }

        if (nativeAd.getAdvertiser() != null) {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
        }

        adView.getAdvertiserView().setVisibility(View.GONE); //Always gone

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAd);
        // Clearing first means a placeholder holds one ad view at a time.
        adContainer.removeAllViews();
        adContainer.addView(inflatedView);
    }

    /**
     * Same filling as populateNativeAdView, for banner-style layouts: there is no media view or
     * adview_card, the NativeAdView itself takes adviewColor, and the star rating shows only for
     * types other than 2 and 3.
     */
    public final void populateNativeAdLite(ViewGroup adContainer, NativeAdData nativeAd, View
            inflatedView, int nativeType) {

        Button ctaAd = inflatedView.findViewById(R.id.ad_call_to_action);
        ctaAd.setBackgroundColor(Color.parseColor("#" + buttonColor));

        TextView adLabel = inflatedView.findViewById(R.id.adText);
        adLabel.setBackgroundColor(Color.parseColor("#" + buttonColor));

        TextView headlineText = inflatedView.findViewById(R.id.ad_headline);
        headlineText.setTextColor(Color.parseColor("#" + headlineColor));

        TextView bodyText = inflatedView.findViewById(R.id.ad_body);
        bodyText.setTextColor(Color.parseColor("#" + bodyColor));

        LinearLayout spaceTop = inflatedView.findViewById(R.id.ll_space);

        if (null != spaceTop) {
            CardView spaceCardTop = inflatedView.findViewById(R.id.ll_space_card);

            spaceCardTop.setCardBackgroundColor(Color.parseColor("#" + spaceCardColor));
        }

        NativeAdView adView = inflatedView.findViewById(R.id.adview);

        adView.setBackgroundColor(Color.parseColor("#" + adviewColor));

        adView.setVisibility(View.VISIBLE);

        adView.setHeadlineView(inflatedView.findViewById(R.id.ad_headline));
        adView.setBodyView(inflatedView.findViewById(R.id.ad_body));
        adView.setCallToActionView(inflatedView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(inflatedView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(inflatedView.findViewById(R.id.ad_price));
        adView.setStarRatingView(inflatedView.findViewById(R.id.ad_stars));
        adView.setStoreView(inflatedView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(inflatedView.findViewById(R.id.ad_advertiser));

        // Populate the ad view with the ad data.
        TextView headlineView = (TextView) adView.getHeadlineView();
        NativeAdImpl headlineSource = (NativeAdImpl) nativeAd;
        String headline;
        try {
            headline = headlineSource.delegate.getHeadline();
        } catch (RemoteException e) {
            Logger.error("", e);
            headline = null;
        }
        headlineView.setText(headline);
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.GONE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.GONE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (((NativeAdImpl) nativeAd).icon == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(((NativeAdImpl) nativeAd).icon.drawable);
            if (nativeType != 2)
                adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeType != 2 && nativeType != 3 && nativeAd.getStarRating() != null) {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        } else {
            adView.getStarRatingView().setVisibility(View.GONE);
        }

        if (nativeAd.getAdvertiser() != null) {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
        }

        adView.getAdvertiserView().setVisibility(View.GONE); //Always gone

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAd);
        adContainer.removeAllViews();
        adContainer.addView(inflatedView);

    }

    /**
     * Preloads a native ad into nativeAd for the next showNativeAd call. It returns early when ads
     * or natives are off, or when a native is loading or already held.
     */
    public void loadNativeAd(Activity activity, int nativeType) {

        if (adsEnabled != 1 || nativeEnabled != 1) {
            return;
        }

        if (!nativeState.equals("show") && !nativeState.equals("fail")) {

            return;
        }

        String adId = nativeUnitIds[0];
        Preconditions.checkNotNull(activity, "context cannot be null");
        AdServiceProvider serviceProvider = AdService.instance.provider;
        AdOptions adOptions = new AdOptions();
        // The listener, options and AdListener must be set on this builder before build() below,
        // since the loader is created from it.
        NativeAdBuilder builder = (NativeAdBuilder) new AdBuilderFactory(serviceProvider, activity, adId, adOptions).create(activity, false);

        NativeAdData.OnLoadedListener onLoadedListener = new NativeAdData.OnLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAdData nativeAdData) {

                Log.e("admobNative", "loaded:  ");
                nativeState = "loaded";
                // The ad is only stored here; showNativeAd places it later.
                nativeAd = nativeAdData;

            }
        };
        try {
            builder.setNativeAdListener(new NativeAdListenerWrapper(onLoadedListener));
        } catch (RemoteException e) {
            Logger.warn("Failed to add google native ad listener", e);
        }

        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        VideoOptions videoOptions = new VideoOptions(videoOptionsBuilder);

        try {
            builder.setNativeAdOptions(new NativeAdOptions(4, false, -1, false, 1, new VideoOptionsWrapper(videoOptions), false, 0));
        } catch (RemoteException e) {
            Logger.warn("Failed to specify native ad options", e);
        }

        AdListener adListener = new NativePreloadListener(this);

        try {
            builder.setAdListener(new AdListenerWrapper(adListener));
        } catch (RemoteException e) {
            Logger.warn("Failed to set AdListener.", e);
        }
        AdLoader adLoader;
        try {
            // If building fails, an AdLoader over EmptyAdLoader is used instead, so the send step
            // below still has a loader to call.
            adLoader = new AdLoader(activity, builder.build(), LoaderDefaults.instance);
        } catch (RemoteException e) {
            Logger.error("Failed to build AdLoader.", e);
            EmptyAdLoaderBuilder emptyBuilder = new EmptyAdLoaderBuilder();
            adLoader = new AdLoader(activity, new EmptyAdLoader(emptyBuilder), LoaderDefaults.instance);
        }
        Log.e("admobNative", "loading:  ");
        // "loading" is set once the loader exists, so the gate blocks further calls until a
        // callback changes the state.
        nativeState = "loading";
        RequestConfigBuilder requestConfigBuilder = new RequestConfigBuilder();
        requestConfigBuilder.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
        RequestConfig requestConfig = new RequestConfig(requestConfigBuilder);
        // When both the feature flag and the config flag are on, the request runs on
        // BackgroundExecutor and this method returns; otherwise it is sent on the calling thread.
        Flags.initialize(adLoader.context);
        if ((Boolean) FeatureFlags.loadInBackground.get()) {
            BooleanFlag backgroundFlag = Flags.backgroundLoadEnabled;
            if ((Boolean) ConfigProvider.instance.flags.get(backgroundFlag)) {
                BackgroundExecutor.executor.execute(new LoadAdTask(adLoader, requestConfig));
                return;
            }
        }
        try {
            // A failure to send is only logged.
            adLoader.loader.loadAd(adLoader.requestMapper.toRequestParcel(adLoader.context, requestConfig));
        } catch (RemoteException e) {
            Logger.error("Failed to load ad.", e);
        }

    }

    /**
     * Preloads a native ad into bannerNativeAd for showBanner's native mode. It needs bannerMode 1
     * and an open bannerState, and mirrors loadNativeAd but passes no video options.
     */
    public final void loadNativeBanner(Activity activity) {

        if (adsEnabled != 1 || bannerMode != 1) {
            return;
        }

        if (!bannerState.equals("show") && !bannerState.equals("fail")) {

            return;
        }

        String adId = nativeUnitIds[0];
        Preconditions.checkNotNull(activity, "context cannot be null");
        AdServiceProvider serviceProvider = AdService.instance.provider;
        AdOptions adOptions = new AdOptions();
        NativeAdBuilder builder = (NativeAdBuilder) new AdBuilderFactory(serviceProvider, activity, adId, adOptions).create(activity, false);

        NativeAdData.OnLoadedListener onLoadedListener = new NativeAdData.OnLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAdData nativeAdData) {

                bannerNativeAd = nativeAdData;

                Log.e("admobBanner", "loaded:  ");

                bannerState = "loaded";


            }
        };
        try {
            builder.setNativeAdListener(new NativeAdListenerWrapper(onLoadedListener));
        } catch (RemoteException e) {
            Logger.warn("Failed to add google native ad listener", e);
        }


        try {
            builder.setNativeAdOptions(new NativeAdOptions(4, false, -1, false, 1, null, false, 0));
        } catch (RemoteException e) {
            Logger.warn("Failed to specify native ad options", e);
        }

        AdListener adListener = new BannerPreloadListener(this);

        try {
            builder.setAdListener(new AdListenerWrapper(adListener));
        } catch (RemoteException e) {
            Logger.warn("Failed to set AdListener.", e);
        }
        AdLoader adLoader;
        try {
            adLoader = new AdLoader(activity, builder.build(), LoaderDefaults.instance);
        } catch (RemoteException e) {
            Logger.error("Failed to build AdLoader.", e);
            EmptyAdLoaderBuilder emptyBuilder = new EmptyAdLoaderBuilder();
            adLoader = new AdLoader(activity, new EmptyAdLoader(emptyBuilder), LoaderDefaults.instance);
        }
        Log.e("admobBanner", "loading:  ");
        bannerState = "loading";
        RequestConfigBuilder requestConfigBuilder = new RequestConfigBuilder();
        requestConfigBuilder.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
        RequestConfig requestConfig = new RequestConfig(requestConfigBuilder);
        Flags.initialize(adLoader.context);
        if ((Boolean) FeatureFlags.loadInBackground.get()) {
            BooleanFlag backgroundFlag = Flags.backgroundLoadEnabled;
            if ((Boolean) ConfigProvider.instance.flags.get(backgroundFlag)) {
                BackgroundExecutor.executor.execute(new LoadAdTask(adLoader, requestConfig));
                return;
            }
        }
        try {
            adLoader.loader.loadAd(adLoader.requestMapper.toRequestParcel(adLoader.context, requestConfig));
        } catch (RemoteException e) {
            Logger.error("Failed to load ad.", e);
        }

    }

    /**
     * Preloads an AdView into bannerAdView for bannerMode 2. bannerState is shared with the
     * native-banner path. On failure bannerAdView is nulled, so the next showBanner builds its own
     * request.
     */
    public void loadBannerAd(Activity activity) {

        if (!bannerState.equals("show") && !bannerState.equals("fail")) {

            return;
        }

        // Each call replaces bannerAdView; the gate above keeps this from happening while a banner
        // is loading or loaded.
        bannerAdView = new AdView(activity);

        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(builder);

        Log.e("admobBanner", "loading:  ");

        bannerState = "loading";


        bannerAdView.setAdUnitId(bannerUnitIds[0]);

        // The size is computed on each call from the given activity's display.
        AdSize adSize = getBannerSize(activity);

        bannerAdView.setAdSize(adSize);

        bannerAdView.loadAd(adRequest);

        bannerAdView.setAdListener(new AdListener() {

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdLoaded() {

                Log.e("admobBanner", "loaded:  ");

                bannerState = "loaded";

            }

            @Override
            public void onAdImpression() {

            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e("admobBanner", "fail:  ");
                bannerState = "fail";
                bannerAdView = null;
            }


        });

    }

    /**
     * Entry point for click-driven interstitials. With ads or interstitials off, it runs callback
     * at once, so callback must be non-null; otherwise showInterstitial decides.
     */
    public void showInterstitialIfEnabled(Activity activity, CallbackHandler callback, int showSkipCount) {

        if (adsEnabled == 0 || interstitialEnabled == 0 ) {

            callback.callbackCall();
            return;
        }

        showInterstitial(activity, callback, showSkipCount);

    }

    /**
     * Same as showInterstitialIfEnabled but also requires splashInterstitialEnabled; callback must
     * be non-null.
     */
    public void showInterstitialWhenReady(Activity activity, CallbackHandler callback, int showSkipCount) {

        if (adsEnabled == 0 || interstitialEnabled == 0 || splashInterstitialEnabled == 0) {

            callback.callbackCall();
            return;
        }

        showInterstitial(activity, callback, showSkipCount);

    }

    /**
     * Shows a native ad in placeholder, preferring the preloaded nativeAd. Without one, it starts
     * a request whose load callback fills the view directly; if a load is already running, it
     * falls back to a house ad. Every network ad shown triggers the next preload. spacePlaceHolder
     * may be null and is shown only when the native unit ID is empty.
     */
    public void showNativeAd(Activity activity, ViewGroup placeholder, ImageView
            spacePlaceHolder, final int nativeType) {


        View inflatedView = inflateAdLayout(activity, placeholder, nativeType);

        // With placeholderFlag on, the inflated layout goes in at once with its space card
        // visible, so the slot has content while the ad loads.
        if (placeholderFlag == 1 && adsEnabled == 1) {

            if (null != inflatedView.findViewById(R.id.ll_space)) {

                inflatedView.findViewById(R.id.ll_space).setVisibility(View.VISIBLE);
                CardView cardView = inflatedView.findViewById(R.id.ll_space_card);

                cardView.setCardBackgroundColor(Color.parseColor("#" + spaceCardColor));
            }

            placeholder.removeAllViews();
            placeholder.addView(inflatedView);

        } else {

            // Ads off hides the whole slot; otherwise only the space block is hidden, and the
            // placeholder keeps its current children.
            if (adsEnabled == 0)
                placeholder.setVisibility(View.GONE);

            if (null != inflatedView.findViewById(R.id.ll_space)) {
                inflatedView.findViewById(R.id.ll_space).setVisibility(View.GONE);

            }


        }

        // Type 1 slots get 40% of the screen height before any ad arrives.
        setAdLayoutHeight(activity, placeholder, nativeType);

        if (adsEnabled == 0 || nativeEnabled == 0) {

            Log.e("pol_ap1", "showNativeAds: ");

            if (placeholderFlag == 0)
                placeholder.setVisibility(View.GONE);

            return;
        }

        // With network natives only, an empty unit ID cannot load anything, so the slot is hidden
        // and spacePlaceHolder is shown instead.
        if (nativeEnabled == 1 && customNativeEnabled == 0 && placeholderFlag == 0) {

            String nativeId = nativeUnitIds[0];

            if (nativeId.isEmpty()) {

                Log.e("Kp_pol_ap3", "showNativeAds: ");

                if (null != spacePlaceHolder)
                    spacePlaceHolder.setVisibility(View.VISIBLE);

                placeholder.setVisibility(View.GONE);

                return;
            }
        }

        // Preloaded path: show the ad, clear it, reset the state and preload the next. "show" must
        // be set before loadNativeAd, whose gate returns on "loaded".
        if (null != nativeAd) {
            populateNativeAdView(placeholder, nativeAd, inflatedView, nativeType);
            nativeAd = null;
            Log.e("admobNative", "show:  ");
            nativeState = "show";
            loadNativeAd(activity, nativeType);


        } else {

            // No preload and no load in flight: request an ad whose callback shows it directly in
            // this slot.
            if (nativeState.equals("show") || nativeState.equals("fail")) {

                String adId = nativeUnitIds[0];
                Preconditions.checkNotNull(activity, "context cannot be null");
                AdServiceProvider serviceProvider = AdService.instance.provider;
                AdOptions adOptions = new AdOptions();
                NativeAdBuilder
                        builder = (NativeAdBuilder) new AdBuilderFactory(serviceProvider, activity, adId, adOptions).create(activity, false);

                NativeAdData.OnLoadedListener onLoadedListener = new NativeAdData.OnLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAdData nativeAdData) {

                        Log.e("aks", "load 1st native:  ");

                        // If the activity is finishing, destroyed or being recreated when the ad
                        // arrives, the ad is destroyed instead of being shown into a view that is
                        // going away.
                        if (activity.isDestroyed() || activity.isFinishing() || activity.isChangingConfigurations()) {
                            nativeAdData.destroy();


                        } else {

                            // Any ad already held in nativeAd is destroyed before being replaced.
                            if (nativeAd != null) {
                                nativeAd.destroy();

                            }

                            Log.e("admobNative", "loaded: 1 ");

                            nativeState = "loaded";

                            nativeAd = nativeAdData;

                            populateNativeAdView(placeholder, nativeAd, inflatedView, nativeType);
                            nativeAd = null;

                            Log.e("admobNative", "show:  ");
                            nativeState = "show";
                            loadNativeAd(activity, nativeType);

                        }

                    }
                };


                try {
                    builder.setNativeAdListener(new NativeAdListenerWrapper(onLoadedListener));
                } catch (RemoteException e) {
                    Logger.warn("Failed to add google native ad listener", e);
                }


                VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
                VideoOptions videoOptions = new VideoOptions(videoOptionsBuilder);

                try {
                    builder.setNativeAdOptions(new NativeAdOptions(4, false, -1, false, 1, new VideoOptionsWrapper(videoOptions), false, 0));
                } catch (RemoteException e) {
                    Logger.warn("Failed to specify native ad options", e);
                }

                AdListener adListener = new NativeLoadListener(this, nativeType, placeholder);

                try {
                    builder.setAdListener(new AdListenerWrapper(adListener));
                } catch (RemoteException e) {
                    Logger.warn("Failed to set AdListener.", e);
                }


                AdLoader adLoader;
                try {
                    adLoader = new AdLoader(activity, builder.build(), LoaderDefaults.instance);
                } catch (RemoteException e) {
                    Logger.error("Failed to build AdLoader.", e);
                    EmptyAdLoaderBuilder emptyBuilder = new EmptyAdLoaderBuilder();
                    adLoader = new AdLoader(activity, new EmptyAdLoader(emptyBuilder), LoaderDefaults.instance);
                }

                Log.e("kp_new", "onAdLoaded native : AdRequest" + nativeType);

                Log.e("admobNative", "loading:");

                nativeState = "loading";

                RequestConfigBuilder requestConfigBuilder = new RequestConfigBuilder();
                requestConfigBuilder.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
                RequestConfig requestConfig = new RequestConfig(requestConfigBuilder);
                Flags.initialize(adLoader.context);
                if ((Boolean) FeatureFlags.loadInBackground.get()) {
                    BooleanFlag backgroundFlag = Flags.backgroundLoadEnabled;
                    if ((Boolean) ConfigProvider.instance.flags.get(backgroundFlag)) {
                        BackgroundExecutor.executor.execute(new LoadAdTask(adLoader, requestConfig));
                        return;
                    }
                }
                try {
                    adLoader.loader.loadAd(adLoader.requestMapper.toRequestParcel(adLoader.context, requestConfig));
                } catch (RemoteException e) {
                    Logger.error("Failed to load ad.", e);
                }

            } else {
                // A load is already in flight: use a house ad for non-banner types when custom
                // natives are on; otherwise hide the slot unless placeholderFlag keeps it.
                Log.e("admobInt", "admobNative return");

                if (nativeType != 3 && customNativeEnabled == 1) {

                    Log.e("pol_zxc6", "getCustomView: " + nativeType);

                    showCustomNative(activity, placeholder, nativeType);

                } else {

                    if (placeholderFlag == 0)
                        placeholder.setVisibility(View.GONE);

                }

                return;
            }


        }


    }

    /**
     * Fills placeholder with the next house ad from nativeAds, or hides it when there are none.
     * The rotation advances before the adsEnabled/nativeEnabled check, so a call that then returns
     * still moves the cursor.
     */
    public final void showCustomNative(Activity activity, ViewGroup placeholder, int nativeType) {


        if (nativeAds.size() == 0) {

            placeholder.setVisibility(View.GONE);

            return;
        }

        HouseAd houseAd = nextNativeAd();

        if (null == houseAd) {

            placeholder.setVisibility(View.GONE);

            return;

        }

        // type 1 - big ad ,2 - small ad,3-banner

        View customView;

        Log.e("pol_zxc1", "getCustomView: " + nativeType);

        // Type 2 uses the small layout at its own height; other types use the medium layout.
        // setAdLayoutHeight resizes only for type 1, where it sets 40% of the screen height.
        switch (nativeType) {

            case 1:

                Log.e("pol_zxc2", "getCustomView: " + nativeType);

                customView = activity.getLayoutInflater().inflate(R.layout.cust_med_native, null);

                setAdLayoutHeight(activity, placeholder, nativeType);

                break;

            case 2:
                Log.e("pol_zxc3", "getCustomView: " + nativeType);
                customView = activity.getLayoutInflater().inflate(R.layout.cust_small_native, null);
                break;

            default:
                Log.e("pol_zxc4", "getCustomView: " + nativeType);

                customView = activity.getLayoutInflater().inflate(R.layout.cust_med_native, null);
                setAdLayoutHeight(activity, placeholder, nativeType);

                break;


        }

        if (adsEnabled == 0 || nativeEnabled == 0) {

            if (placeholderFlag == 0)
                placeholder.setVisibility(View.GONE);

            return;
        }

        Button btnInstall = customView.findViewById(R.id.btn_install);
        btnInstall.setBackgroundColor(Color.parseColor("#" + buttonColor));

        TextView adLabel = customView.findViewById(R.id.adText);
        adLabel.setBackgroundColor(Color.parseColor("#" + buttonColor));

        TextView headlineText = customView.findViewById(R.id.tv_appname);
        headlineText.setTextColor(Color.parseColor("#" + headlineColor));

        TextView bodyText = customView.findViewById(R.id.tv_desc);
        bodyText.setTextColor(Color.parseColor("#" + bodyColor));

        LinearLayout adviewLayout = customView.findViewById(R.id.adview);
        adviewLayout.setBackgroundColor(Color.parseColor("#" + adviewColor));

        ImageView bannerImage = customView.findViewById(R.id.iv_banner);
        ImageView logoImage = customView.findViewById(R.id.iv_logo);
        LinearLayout llAppPanel = customView.findViewById(R.id.ll_app_panel);
        RatingBar adRating = customView.findViewById(R.id.ad_stars);
        TextView tvRating = customView.findViewById(R.id.tv_rating);
        TextView tvDownload = customView.findViewById(R.id.tv_download);

        try {

            // Images load through the static currentActivity; the catch drops any error thrown
            // while starting the loads.
            RequestBuilder bannerRequest = Glide.with(currentActivity)
                    .load(houseAd.bannerUrl);
            DiskCacheStrategy cacheOptions = DiskCacheStrategy.AUTOMATIC;
            ((RequestBuilder) bannerRequest.diskCacheStrategy(cacheOptions))
                    .listener(new RequestListener() {
                        @Override
                        public boolean onResourceReady(Object resource, Object model,
                                                       Target target,
                                                       DataSource dataSource,
                                                       boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException loadError,
                                                    Object model,
                                                    Target target,
                                                    boolean isFirstResource) {
                            // A failed banner-image load empties the placeholder rather than
                            // leaving the ad without its banner.
                            placeholder.removeAllViews();
                            return false;
                        }
                    })
                    .into(bannerImage);

            ((RequestBuilder) Glide.with(currentActivity)
                    .load(houseAd.logoUrl)
                    .diskCacheStrategy(cacheOptions))
                    .into(logoImage);

        } catch (Exception e) {


        }

        // An address containing "http" is a web link and gets fixed text. Anything else is a
        // package name, and the title is cut at the first "/", so "Photo Editor / Collage" becomes
        // "Photo Editor".
        if (houseAd.address.contains("http")) {
            headlineText.setText("Play & Win Coins Daily.");
            btnInstall.setText("Play Now");

        } else {
            headlineText.setText(houseAd.name.split("/")[0].trim());
            btnInstall.setText("Install");
        }


        // rating must be numeric text such as "4.5"; otherwise parseFloat throws
        // NumberFormatException here, outside any catch.
        adRating.setRating(Float.parseFloat(houseAd.rating));
        tvRating.setText("(" + houseAd.rating + ")");
        tvDownload.setText(houseAd.downloads + " +");
        bodyText.setText(houseAd.description.trim());

        btnInstall.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                String url = houseAd.address;
                if (url.contains("http")) {

                    openCustomTab(activity, url);
                } else {
                    // Package names open their store details page; if no app handles the intent,
                    // startActivity throws ActivityNotFoundException here.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + url)));
                }

            }

        });

        placeholder.removeAllViews();
        placeholder.addView(customView);


    }

    /**
     * Returns house ads in turn, wrapping when the cursor reaches the end: with three ads it
     * returns 0, 1, 2, 0. Callers must first check that nativeAds is non-empty, since get(0) on an
     * empty list throws.
     */
    public HouseAd nextNativeAd() {

        if (nativeAdIndex == nativeAds.size()) {
            nativeAdIndex = 0;
        }


        HouseAd houseAd = nativeAds.get(nativeAdIndex);

        nativeAdIndex++;

        return houseAd;
    }

    /**
     * Shows a non-cancelable bottom-sheet exit prompt, with a medium native ad when
     * exitNativeEnabled is 1; only its two buttons close it.
     */
    public static void showExitDialog(Activity activity) {

        BottomSheetDialog exitDialog = new BottomSheetDialog(activity, R.style.Ad2_CustomBottomSheetDialogTheme);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // The dialog's own window attributes are copied and then widened, so its other attributes
        // are kept.
        lp.copyFrom(exitDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.windowAnimations = R.style.Ad2_DialogAnimation;

        exitDialog.getWindow().setAttributes(lp);

        exitDialog.setCancelable(false);

        exitDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        exitDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);

        // setContentView must come before the findViewById calls below, which search this layout.
        exitDialog.setContentView(R.layout.ad2_exit_dialog);

        if (exitNativeEnabled == 1) {
            AdManager adManager = AdManager.getInstance(activity);

            // Goes through showNativeAd with type 1, so the same preload and house-ad fallbacks
            // apply inside the dialog.
            adManager.showNativeAd(activity, exitDialog.findViewById(R.id.native_container), exitDialog.findViewById(R.id.native_space_img), 1);
        }

        ImageView btnExit = exitDialog.findViewById(R.id.btn_exit);
        ImageView btnNo = exitDialog.findViewById(R.id.no);

        btnExit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                exitDialog.dismiss();

                if (exitSplashEnabled == 1) {
                    try {
                        new ADS_SplashActivity().releaseAdLayer();
                    } catch (Exception e) {
                    }
                }

                // finishAffinity closes this activity and those below it in the task that share
                // its affinity.
                activity.finishAffinity();

            }

        });

        btnNo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                exitDialog.dismiss();

            }

        });

        exitDialog.show();

    }

    /**
     * Non-cancelable dialog whose button opens url with ACTION_VIEW; if no app handles the intent,
     * the tap does nothing.
     */
    public void showInstallDialog(final String url, Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.setCancelable(false);
        View v = activity.getLayoutInflater().inflate(R.layout.installnewappdialog, null);
        dialog.setContentView(v);

        ImageView update = v.findViewById(R.id.update);
        ImageView textImage = v.findViewById(R.id.update_redirect_text);
        textImage.setImageResource(R.drawable.sdk_redirect_text);
        update.setImageResource(R.drawable.sdk_redirect_btn);
        ImageView dialogImage = v.findViewById(R.id.image_dialog);
        dialogImage.setImageResource(R.drawable.sdk_image_redirect);
        update.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                try {

                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

                } catch (ActivityNotFoundException notFound) {
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url)));
                    } catch (ActivityNotFoundException ignored) {

                    }
                }
            }
        });
        dialog.create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Same dialog as showInstallDialog with update images; a missing handler for url is ignored.
     */
    public void showUpdateDialog(final String url, Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.setCancelable(false);
        View v = activity.getLayoutInflater().inflate(R.layout.installnewappdialog, null);
        dialog.setContentView(v);

        ImageView update = v.findViewById(R.id.update);
        ImageView textImage = v.findViewById(R.id.update_redirect_text);
        textImage.setImageResource(R.drawable.sdk_update_text);
        update.setImageResource(R.drawable.sdk_update_now_btn);
        ImageView dialogImage = v.findViewById(R.id.image_dialog);
        dialogImage.setImageResource(R.drawable.sdk_image_update);
        update.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

                } catch (ActivityNotFoundException notFound) {

                }
            }
        });
        dialog.create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Shows interstitialAd, first behind a one-second progress dialog when
     * preInterstitialDialogFlag is 1 and no splash failure is pending. interstitialAd must be
     * non-null, and in the dialog case it is read again when the timer finishes, so it must still
     * be set then.
     */
    public final void showProgressThenAd(Activity activity) {
        if (preInterstitialDialogFlag == 1 && !splashLoadFailed) {

            Log.e("Kp_inter_load", "onAdLoaded: app_dialogBeforeAdShow");

            // Inflate the custom layout
            progressDialog = new Dialog(activity);
            View view = LayoutInflater.from(activity).inflate(R.layout.ad_progress_dialog, null);
            progressDialog.setContentView(view);
            progressDialog.setCancelable(false);
            progressDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.show();

            // With a 1000 ms total and a 1000 ms interval, onFinish runs after one second; onTick
            // does nothing.
            new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {

                    progressDialog.dismiss();
                    interstitialAd.show(activity);
                }
            }.start();

        } else {
            interstitialAd.show(activity);
        }
    }

    /**
     * Picks the layout for nativeType: 1 medium, 2 small, and 3 the small native-banner layout
     * when bannerMode is 1 or the AdView banner layout otherwise; other values fall back to
     * medium. Views are inflated without a parent, so the root's layout_ attributes are not
     * applied.
     */
    public final View inflateAdLayout(Activity activity, ViewGroup placeholder, int nativeType) {

        switch (nativeType) {
            case 1:
                return activity.getLayoutInflater().inflate(R.layout.ad_unit_admob_med, null);
            case 2:
                return activity.getLayoutInflater().inflate(R.layout.ad_unit_admob_small, null);
            case 3:
                if (bannerMode == 1) {
                    return activity.getLayoutInflater().inflate(R.layout.ad_unit_admob_small_banner, null);
                }
                return activity.getLayoutInflater().inflate(R.layout.ad_unit_admob_bannerad, null);

        }
        View view = activity.getLayoutInflater().inflate(R.layout.ad_unit_admob_med, null);
        setAdLayoutHeight(activity, placeholder, nativeType);
        return view;
    }

    /**
     * Only type 1 changes anything: the placeholder becomes match-parent wide and 40% of the
     * screen height, for example 888 px on a 2220 px screen. The params are
     * FrameLayout.LayoutParams, so the placeholder's parent is expected to be a FrameLayout.
     */
    public final void setAdLayoutHeight(Activity activity, ViewGroup placeholder, int nativeType) {
        switch (nativeType) {
            case 1:
                Resources resources = activity.getResources();
                DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                placeholder.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, displayMetrics.heightPixels * 40 / 100));
                return;
            default:
        }
    }

    /**
     * Fills placeholder with a banner: bannerMode 0 or ads off hides it, 2 uses an AdView, and any
     * other value uses a native ad in the banner layout. Each branch prefers the preloaded ad and,
     * after showing it, resets the state and preloads the next.
     */
    public void showBanner(Activity activity, ViewGroup placeholder) {


        // The layout follows bannerMode: 1 gives the small native-banner layout, and other values
        // give the layout that holds banner_container.
        View inflatedView = inflateAdLayout(activity, placeholder, 3);

        if (adsEnabled == 0 || bannerMode == 0) {

            if (placeholderFlag == 0)
                placeholder.setVisibility(View.GONE);

            return;
        } else if (bannerMode == 2) {
            if (adsEnabled == 0 || bannerMode != 2) {
                inflatedView.setVisibility(View.GONE);
                return;
            }

            FrameLayout frameLayout = inflatedView.findViewById(R.id.banner_container);

            placeholder.removeAllViews();
            placeholder.addView(inflatedView);

            if (null != bannerAdView) {
                frameLayout.removeAllViews();
                // The preloaded AdView is moved into the frame, and the field is cleared so the
                // same view is never added to a second parent. "show" then lets loadBannerAd
                // preload again.
                frameLayout.addView(bannerAdView);
                bannerAdView = null;
                Log.e("admobBanner", "show:  ");
                bannerState = "show";
                loadBannerAd(activity);

            } else {

                // No preload: a fresh AdView is stored in bannerAdView, and BannerAdListener
                // handles its load events.
                bannerAdView = new AdView(activity);

                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest adRequest = new AdRequest(builder);

                bannerAdView.setAdUnitId(bannerUnitIds[0]);

                AdSize adSize = getBannerSize(activity);

                bannerAdView.setAdSize(adSize);

                bannerAdView.loadAd(adRequest);

                bannerAdView.setAdListener(new BannerAdListener(this, placeholder, frameLayout, activity));

            }

        } else {

            // Preloaded native banner: fill the lite layout, hide its space block, then clear the
            // ad and preload the next.
            if (null != bannerNativeAd) {

                Log.e("Aks", "Native Banner : Banner preload display3");
                populateNativeAdLite(placeholder, bannerNativeAd, inflatedView, 3);
                if (null != inflatedView.findViewById(R.id.ll_space)) {
                    inflatedView.findViewById(R.id.ll_space).setVisibility(View.GONE);

                }

                bannerNativeAd = null;
                Log.e("admobBanner", "show:  ");
                bannerState = "show";
                loadNativeBanner(activity);


            } else {

                // No preload: request a native ad whose callback fills the layout directly, with
                // the same activity check as showNativeAd.
                String adId = nativeUnitIds[0];
                Preconditions.checkNotNull(activity, "context cannot be null");
                AdServiceProvider serviceProvider = AdService.instance.provider;
                AdOptions adOptions = new AdOptions();
                NativeAdBuilder builder = (NativeAdBuilder) new AdBuilderFactory(serviceProvider, activity, adId, adOptions).create(activity, false);

                NativeAdData.OnLoadedListener onLoadedListener = new NativeAdData.OnLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAdData nativeAdData) {


                        if (activity.isDestroyed() || activity.isFinishing() || activity.isChangingConfigurations()) {

                            nativeAdData.destroy();

                        } else {

                            if (bannerNativeAd != null) {
                                bannerNativeAd.destroy();
                            }
                            // Held in bannerNativeAd only long enough to fill the layout, then
                            // cleared.
                            bannerNativeAd = nativeAdData;

                            Log.e("admobBanner", "loaded:  ");

                            bannerState = "loaded";

                            Log.e("kp_new", " banner : Display3");
                            populateNativeAdLite(placeholder, bannerNativeAd, inflatedView, 3);

                            if (null != inflatedView.findViewById(R.id.ll_space)) {
                                inflatedView.findViewById(R.id.ll_space).setVisibility(View.GONE);
                            }

                            bannerNativeAd = null;
                            Log.e("admobBanner", "show:  ");
                            bannerState = "show";
                            loadNativeBanner(activity);
                        }
                    }
                };


                try {
                    builder.setNativeAdListener(new NativeAdListenerWrapper(onLoadedListener));
                } catch (RemoteException e) {
                    Logger.warn("Failed to add google native ad listener", e);
                }


                Log.e("Aks", "Banner 1st time: Request3");

                try {
                    builder.setNativeAdOptions(new NativeAdOptions(4, false, -1, false, 1, null, false, 0));
                } catch (RemoteException e) {
                    Logger.warn("Failed to specify native ad options", e);
                }

                AdListener adListener = new BannerLoadListener(this, 3, placeholder);

                try {
                    builder.setAdListener(new AdListenerWrapper(adListener));
                } catch (RemoteException e) {
                    Logger.warn("Failed to set AdListener.", e);
                }


                AdLoader adLoader;
                try {
                    adLoader = new AdLoader(activity, builder.build(), LoaderDefaults.instance);
                } catch (RemoteException e) {
                    Logger.error("Failed to build AdLoader.", e);
                    EmptyAdLoaderBuilder emptyBuilder = new EmptyAdLoaderBuilder();
                    adLoader = new AdLoader(activity, new EmptyAdLoader(emptyBuilder), LoaderDefaults.instance);
                }

                Log.e("admobBanner", "loading:  ");
                // "loading" is set before the request, so loadNativeBanner and loadBannerAd return
                // at their gates while it runs.
                bannerState = "loading";

                Log.e("kp_new", "onAdLoaded banner : AdRequest3");

                RequestConfigBuilder requestConfigBuilder = new RequestConfigBuilder();
                requestConfigBuilder.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
                RequestConfig requestConfig = new RequestConfig(requestConfigBuilder);
                Flags.initialize(adLoader.context);
                if ((Boolean) FeatureFlags.loadInBackground.get()) {
                    BooleanFlag backgroundFlag = Flags.backgroundLoadEnabled;
                    if ((Boolean) ConfigProvider.instance.flags.get(backgroundFlag)) {
                        BackgroundExecutor.executor.execute(new LoadAdTask(adLoader, requestConfig));
                        return;
                    }
                }
                try {
                    adLoader.loader.loadAd(adLoader.requestMapper.toRequestParcel(adLoader.context, requestConfig));
                } catch (RemoteException e) {
                    Logger.error("Failed to load ad.", e);
                }


            }

        }

    }
}
