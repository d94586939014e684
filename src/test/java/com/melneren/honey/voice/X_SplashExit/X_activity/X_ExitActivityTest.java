/*
 * Checks the exit screen's buttons under Robolectric: yes and no close the screen, and rate starts
 * a store intent from the application context. Privacy opens the policy in a web screen only when
 * a URL is set and a network is active, and share app sends a banner image with the store link.
 * The privacy test sets the URL on AdManager.getInstance and puts it back to null at its end.
 */
package com.melneren.honey.voice.X_SplashExit.X_activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.webkit.WebView;

import androidx.core.content.FileProvider;

import com.melneren.honey.voice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import ads.promo.AdManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class X_ExitActivityTest {

    private X_ExitActivity start() {
        return Robolectric.buildActivity(X_ExitActivity.class).setup().get();
    }

    @Test
    public void yesAndNoCloseRateOpensTheStorePage() {
        X_ExitActivity yes = start();
        yes.findViewById(R.id.yes).performClick();
        assertTrue(yes.isFinishing());
        X_ExitActivity no = start();
        no.findViewById(R.id.no).performClick();
        assertTrue(no.isFinishing());

        start().findViewById(R.id.rate).performClick();
        // The rate intent is read from the application's shadow, not the activity's, and must
        // carry FLAG_ACTIVITY_NEW_TASK.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=com.melneren.honey.voice"), store.getData());
        assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /**
     * Toasts are reset first so the check sees only this click's toast; the same connection
     * message covers both a missing URL and no active network.
     */
    private static void assertNoPage(X_ExitActivity activity) {
        ShadowToast.reset();
        activity.findViewById(R.id.privacy).performClick();
        assertEquals("Please Check Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void privacyOpensThePolicyOnlyOnlineAndWithAUrl() {
        X_ExitActivity activity = start();
        AdManager.getInstance(activity).privacyPolicyUrl = null;
        assertNoPage(activity);

        AdManager.getInstance(activity).privacyPolicyUrl = "https://example.org/privacy";
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network means offline; the saved network info is put back below to go
        // online again.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertNoPage(activity);

        shadowOf(cm).setActiveNetworkInfo(online);
        activity.findViewById(R.id.privacy).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        // Building the web screen from the captured intent shows that the URL reaches the WebView.
        X_WebActivity page = Robolectric.buildActivity(X_WebActivity.class, web).setup().get();
        assertEquals("https://example.org/privacy",
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        AdManager.getInstance(activity).privacyPolicyUrl = null;
    }

    @Test
    public void shareAppSendsTheBannerAndTheStoreLinkThroughTheFileProvider() throws Exception {
        // FileProvider keeps the roots it read in a static cache; each Robolectric test has new dirs.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        X_ExitActivity activity = start();
        // Share app writes image.png into the external cache dir and sends it through a chooser,
        // with the store link as text.
        activity.findViewById(R.id.ShareApp).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.melneren.honey.voice",
                share.getStringExtra(Intent.EXTRA_TEXT));
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.melneren.honey.voice.provider", uri.getAuthority());
        // Decoding the file to a non-null Bitmap shows a real image was written there.
        assertNotNull(BitmapFactory.decodeFile(new File(activity.getExternalCacheDir(), "image.png").getPath()));
    }
}
