/*
 * Robolectric tests of AdManager when the ad network serves no ad, with a local HTTP server
 * serving a JSON config from stubs/ads-config. AdManager keeps its settings, states and house-ad
 * list in static fields, so setUp resets them before each test and stopServer resets them after
 * the class. Main-thread posts do not run until the test idles the looper, which lets each test
 * see states such as loading and then fail in turn. Callbacks passed to the code under test bump
 * calls, which proves they ran exactly once, or not at all.
 */
package ads.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melneren.honey.voice.R;
import com.personal.adsdk.ADS_SplashActivity;
import com.personal.adsdk.CustomIntAds_Activity;
import com.sun.net.httpserver.HttpServer;

import configserver.ConfigServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The ad layer over the ad network stand-in (serves no ad) and the config stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AdLayerTest {
    /**
     * One server for the whole class, started before any test and stopped after all of them.
     */
    private static HttpServer server;
    /**
     * Root URL of that server; the splash test expects the URLs read from the config to begin with
     * it.
     */
    private static String base;
    private Activity activity;
    private AdManager adManager;
    /**
     * JUnit makes a new instance per test, so this starts at 0 in each test; the staged tests set
     * it back to 0 themselves.
     */
    private int calls;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port, read back on the next line, so runs never clash
        // over a fixed port.
        server = ConfigServer.start(Paths.get("stubs/ads-config/config.json"), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
        AdManager.adsEnabled = 0; // ads off again for the test classes that follow
        // The static house-ad list, singleton and current activity would otherwise carry over into
        // later test classes as well.
        AdManager.nativeAds.clear();
        AdManager.instance = null;
        AdManager.currentActivity = null;
    }

    @Before
    public void setUp() {
        // Dropping the singleton makes getInstance below build a new AdManager bound to this
        // test's activity.
        AdManager.instance = null;
        // Both states start at show so no test inherits a loading or fail state from the one
        // before it.
        AdManager.interstitialState = AdManager.nativeState = "show";
        AdManager.nativeAds.clear();
        // Ads and both interstitial kinds are on, native and house native ads off; tests that need
        // those turn them on themselves.
        AdManager.adsEnabled = AdManager.interstitialEnabled = AdManager.splashInterstitialEnabled = 1;
        AdManager.nativeEnabled = AdManager.customNativeEnabled = 0;
        // setup() takes the activity through create, start and resume so it can host views and
        // start other activities.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        adManager = AdManager.getInstance(activity);
    }

    private void idle() {
        // Runs every main-thread task that is due now, which is where the ad load results land.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void failedInterstitialLoadStillRunsTheCallerOnce() {
        // With no ad served, the state reads loading right after the call and turns to fail only
        // once the queued result runs.
        adManager.loadInterstitial(activity);
        assertEquals("loading", AdManager.interstitialState);
        idle();
        assertEquals("fail", AdManager.interstitialState);
        assertNull(adManager.interstitialAd);

        // Showing after a failed load still runs the caller's action, exactly once, and the state
        // stays at fail.
        adManager.showInterstitialWhenReady(activity, () -> calls++, AdManager.interstitialType);
        idle();
        assertEquals(1, calls);
        assertEquals("fail", AdManager.interstitialState);
    }

    /**
     * Starts a config fetch whose completion bumps calls, then polls up to 100 times: the 50 ms
     * sleep gives the network thread time to answer, and idleFor runs main-thread work and timers
     * half a second ahead. It returns at the first call or after about 5 seconds of real time.
     */
    private void fetch(ADS_SplashActivity splash, String url) throws InterruptedException {
        splash.fetchConfig(url, () -> calls++);
        for (int i = 0; i < 100 && calls == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    @Test
    public void splashFetchesTheConfigIntoAdManagerOrGoesOnWithAdsOff() throws Exception {
        // Ads start off, so the first fetch shows that a failed fetch leaves them off rather than
        // keeping the setUp value.
        AdManager.adsEnabled = 0;
        ADS_SplashActivity splash = Robolectric.buildActivity(ADS_SplashActivity.class).setup().get();
        // Nothing listens on freePort's port, so this fetch fails to connect; the launcher still
        // goes on once, with ads off.
        fetch(splash, "http://127.0.0.1:" + freePort() + "/config.json");
        assertEquals(1, calls);
        assertEquals(0, AdManager.adsEnabled);

        calls = 0;
        // The served config fills AdManager's static settings, the more-apps lists and the
        // house-ad list, which the checks below read back.
        fetch(splash, base + "/config.json");
        assertEquals(1, calls);
        assertEquals(1, AdManager.adsEnabled);
        assertEquals(2, AdManager.interstitialType);
        assertEquals(1, AdManager.backAdFlag);
        assertEquals("1565C0", AdManager.buttonColor);
        assertEquals("sample-native-unit", AdManager.nativeUnitIds[0]);
        assertEquals(base + "/privacy.html", AdManager.getInstance(splash).privacyPolicyUrl);
        assertEquals(base + "/img/anim_header.png", AdManager.animUrls.get(0));
        assertEquals(base + "/games.html", AdManager.moreAppItems.get(0).url);
        assertEquals("com.example.quiz", AdManager.moreAppSplashItems.get(1).packageName);
        HouseAd ad = AdManager.nativeAds.get(0);
        assertEquals("com.example.recorder", ad.address);
        assertEquals(base + "/img/app1_banner.png", ad.bannerUrl);
        assertEquals("4.5", ad.rating);
        assertEquals("10K", ad.downloads);
        assertEquals(2, AdManager.nativeAds.size());

        // a config that asks for an update stops the launcher on the update dialog
        Path conf = Files.createTempFile("ads", ".json");
        // A config with an update URL and a version code of 99 makes the launcher stop on the
        // update dialog, as the checks after the fetch require.
        Files.write(conf, "{\"adsEnabled\":1,\"updateDialogUrl\":\"market://details?id=x\",\"updateVersionCode\":99}".getBytes());
        // A second server on its own free port serves the temp file, reached by the file's own
        // name.
        HttpServer update = ConfigServer.start(conf, 0);
        calls = 0;
        try {
            fetch(splash, "http://127.0.0.1:" + update.getAddress().getPort() + "/" + conf.getFileName());
        } finally {
            update.stop(0);
        }
        // With no callback the polling loop ran all 100 rounds; calls staying at 0 shows the
        // launcher never went on.
        assertEquals(0, calls);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Binding port 0 and closing at once yields a port that was free a moment ago, used as an
     * address where nothing answers.
     */
    private static int freePort() throws Exception {
        try (java.net.ServerSocket s = new java.net.ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /**
     * A house ad whose images come from the config server; the tests expect only the name's text
     * before the slash to be shown.
     */
    private HouseAd houseAd(String address) {
        HouseAd ad = new HouseAd();
        ad.name = "Sample Recorder / record anything";
        ad.address = address;
        ad.logoUrl = base + "/img/app1_logo.png";
        ad.bannerUrl = base + "/img/app1_banner.png";
        ad.description = "Record your voice.";
        ad.rating = "4.5";
        ad.downloads = "10K";
        return ad;
    }

    @Test
    public void houseInterstitialEachStageClosesIntoTheCallerOnce() {
        // House ads are allowed, so the show opens the house interstitial screen instead of
        // calling back at once.
        AdManager.customNativeEnabled = 1;
        // The screen cycles through stages; starting at 0, three shows walk through every stage
        // and wrap back to 0, as the last check requires.
        CustomIntAds_Activity.introStage = 0;
        // One target per stage: package names for two stages and a web page for the middle one.
        String[] addresses = {"com.example.recorder", base + "/games.html", "com.example.recorder"};
        for (int stage = 0; stage < 3; stage++) {
            AdManager.nativeAds.clear();
            AdManager.nativeAds.add(houseAd(addresses[stage]));
            calls = 0;
            adManager.showInterstitialIfEnabled(activity, () -> calls++, 0);
            // The show does not call back yet; it starts the house ad screen, whose intent is used
            // here to build that screen.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(CustomIntAds_Activity.class.getName(), started.getComponent().getClassName());
            CustomIntAds_Activity ad = Robolectric.buildActivity(CustomIntAds_Activity.class, started).setup().get();
            // Three seconds of main-looper time run the screen's posted work before its title is
            // read; the title keeps the space before the slash.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals("Sample Recorder ", ((TextView) ad.findViewById(R.id.native_ad_title)).getText().toString());
            assertEquals(0, calls);
            // The second click on close must not run the callback again: calls stays at 1 after
            // both clicks.
            ad.findViewById(R.id.ImgClose).performClick();
            ad.findViewById(R.id.ImgClose).performClick();
            assertTrue(ad.isFinishing());
            assertEquals(1, calls);
            // After closing, a new interstitial load is under way; idling lets it fail before the
            // next stage.
            assertEquals("loading", AdManager.interstitialState);
            idle();
        }
        assertEquals(0, CustomIntAds_Activity.introStage);
    }

    // only up to the failure: a later image-load result must not change what is checked
    private void runUntilNativeFails() {
        // Runs main-thread tasks one at a time and stops as soon as the native state leaves
        // loading, so later image-load results never run; capped at 50 tasks.
        for (int i = 0; i < 50 && AdManager.nativeState.equals("loading"); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals("fail", AdManager.nativeState);
    }

    @Test
    public void nativeSlotFallsBackToAHouseAdWhenTheNetworkFails() {
        // Both native kinds are on: the network ad is tried first, and a house ad may fill the
        // slot when it fails.
        AdManager.nativeEnabled = AdManager.customNativeEnabled = 1;
        AdManager.nativeUnitIds = new String[] {"sample-native-unit", ""};
        AdManager.nativeAds.add(houseAd("com.example.recorder"));
        FrameLayout parent = new FrameLayout(activity);
        FrameLayout slot = new FrameLayout(activity);
        parent.addView(slot);
        activity.setContentView(parent);

        adManager.showNativeAd(activity, slot, new ImageView(activity), 1);
        assertEquals("loading", AdManager.nativeState);
        runUntilNativeFails();
        // The slot now holds the house ad layout: the name up to the slash, trimmed, and an
        // install button.
        assertEquals("Sample Recorder", ((TextView) slot.findViewById(R.id.tv_appname)).getText().toString());
        assertEquals("Install", ((Button) slot.findViewById(R.id.btn_install)).getText().toString());

        // with no house ads allowed, the failed slot is hidden
        AdManager.customNativeEnabled = 0;
        FrameLayout slot2 = new FrameLayout(activity);
        parent.addView(slot2);
        adManager.showNativeAd(activity, slot2, new ImageView(activity), 2);
        runUntilNativeFails();
        // With no house ad allowed, the failed slot is set to GONE instead of being left empty.
        assertEquals(View.GONE, slot2.getVisibility());
    }

    @Test
    public void animHeaderTapWithNoMoreAppLinksOpensNothing() {
        // Header animation on with one image served by the config server.
        AdManager.animHeaderEnabled = 1;
        AdManager.animUrls = new ArrayList<>(List.of(base + "/img/anim_header.png"));
        AdManager.moreAppItems.clear(); // the config named no links
        RelativeLayout header = new RelativeLayout(activity);
        AdManager.showAnimHeader(activity, header);
        assertEquals(View.VISIBLE, header.getVisibility());
        // Tapping the header image with no links to open starts no activity.
        header.findViewById(R.id.iv_anim).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void exitSheetShowsAHouseAdAndExitClosesTheApp() {
        // Native, house native and exit native are all on, so the exit sheet can show the house ad
        // once the network native load fails.
        AdManager.nativeEnabled = AdManager.customNativeEnabled = AdManager.exitNativeEnabled = 1;
        AdManager.exitSplashEnabled = 1;
        AdManager.nativeAds.add(houseAd("com.example.recorder"));
        AdManager.showExitDialog(activity);
        runUntilNativeFails();
        // The exit sheet is the latest dialog shown.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals("Sample Recorder", ((TextView) sheet.findViewById(R.id.tv_appname)).getText().toString());

        // Exit finishes the activity and drops the AdManager singleton.
        sheet.findViewById(R.id.btn_exit).performClick();
        assertTrue(activity.isFinishing());
        assertNull(AdManager.instance);
    }
}
