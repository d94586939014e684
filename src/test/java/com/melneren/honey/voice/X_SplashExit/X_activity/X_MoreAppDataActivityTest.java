/*
 * Checks the promoted-apps screen: from the home screen header it opens with the static AdManager
 * app list, shows the apps in a three-column grid, and a tap opens that app's store page. With no
 * apps it shows the no-data text in place of the grid. The first test fills the static list, and
 * reset clears it after each test.
 */
package com.melneren.honey.voice.X_SplashExit.X_activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melneren.honey.voice.AppContent.bactivity.CVC_MainActivity;
import com.melneren.honey.voice.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ads.promo.AdManager;
import ads.promo.MoreAppInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class X_MoreAppDataActivityTest {

    @After
    public void reset() {
        // The list is static, so it is cleared after every test; the no-data test depends on it
        // being empty.
        AdManager.moreAppSplashItems.clear();
    }

    @Test
    public void homeHeaderOpensTheGridOfPromotedAppsAndATapTheStorePage() {
        // Both apps go into the static list before the home screen is built, and the grid shows
        // them in this order.
        AdManager.moreAppSplashItems.add(new MoreAppInfo("1", "Alpha", "org.example.alpha", "", "1", "4.5", "5.1 MB", false));
        AdManager.moreAppSplashItems.add(new MoreAppInfo("2", "Beta", "org.example.beta", "", "1", "4.8", "7.0 MB", false));
        CVC_MainActivity home = Robolectric.buildActivity(CVC_MainActivity.class).setup().get();
        home.findViewById(R.id.iv_anim).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(X_MoreAppDataActivity.class.getName(), open.getComponent().getClassName());
        X_MoreAppDataActivity activity = Robolectric.buildActivity(X_MoreAppDataActivity.class, open).setup().get();
        RecyclerView grid = activity.findViewById(R.id.rvApplist);
        assertEquals(View.GONE, activity.findViewById(R.id.tv_nodata).getVisibility());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // An exact 480 × 800 measure and layout makes the RecyclerView create its children;
        // without a layout pass getChildCount would be 0.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
        assertEquals(2, grid.getChildCount());
        View second = grid.getChildAt(1);
        assertEquals("Beta", ((TextView) second.findViewById(R.id.tv_app_name)).getText().toString());

        // A tap on Beta opens a VIEW intent for the web store page of its package id.
        second.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=org.example.beta"), store.getData());

        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noAppsShowsTheNoDataText() {
        X_MoreAppDataActivity activity = Robolectric.buildActivity(X_MoreAppDataActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_nodata).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rvApplist).getVisibility());
    }
}
