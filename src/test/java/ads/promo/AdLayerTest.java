package ads.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The ad layer over the ad network stand-in, which serves no ad. */
@RunWith(RobolectricTestRunner.class)
public class AdLayerTest {
    private Activity activity;
    private AdManager adManager;
    private int calls;

    @Before
    public void setUp() {
        AdManager.instance = null;
        AdManager.interstitialState = "show";
        AdManager.nativeAds.clear();
        AdManager.adsEnabled = 1;
        AdManager.interstitialEnabled = 1;
        AdManager.splashInterstitialEnabled = 1;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        adManager = AdManager.getInstance(activity);
    }

    @Test
    public void failedInterstitialLoadStillRunsTheCallerOnce() {
        adManager.loadInterstitial(activity);
        assertEquals("loading", AdManager.interstitialState);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("fail", AdManager.interstitialState);
        assertNull(adManager.interstitialAd);

        adManager.showInterstitialWhenReady(activity, () -> calls++, AdManager.interstitialType);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, calls);
        assertEquals("fail", AdManager.interstitialState);
    }
}
