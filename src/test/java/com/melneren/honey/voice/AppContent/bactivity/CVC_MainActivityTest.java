/*
 * Robolectric tests that drive the launcher, start screen and home screen with taps and Back
 * presses, then check which activity each one starts, which dialog shows and what gets stored.
 * Static flags on AdManager and RateDialogFragment choose the branch. Each test sets them before
 * building an activity, and reset() clears them afterwards. Every getNextStartedActivity call
 * takes one intent off the shadow's queue, so the helpers and assertions must read intents in the
 * order the screens start them.
 */
package com.melneren.honey.voice.AppContent.bactivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.karumi.dexter.DexterActivity;
import com.melneren.honey.voice.AppContent.bLocalAudio.SelectActivity;
import com.melneren.honey.voice.R;
import com.melneren.honey.voice.X_SplashExit.X_activity.X_ExitActivity;
import com.melneren.honey.voice.X_SplashExit.X_activity.X_LaunchActivity;
import com.melneren.honey.voice.X_SplashExit.X_activity.X_StartActivity;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import ads.promo.AdManager;
import rate.RateDialogFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CVC_MainActivityTest {

    @After
    public void reset() {
        // The chained assignment sets all five static int flags to 0. They are static, so without
        // this a value set by one test could still be in place for the next.
        AdManager.showStartScreen = AdManager.backAdFlag = AdManager.reviewFlag = AdManager.exitAdFlag = AdManager.moreAppIndex = 0;
        RateDialogFragment.isRated = false;
    }

    /** The launcher's config fetch answers from another thread: wait for it a bounded time. */
    private static Intent next(Activity activity) {
        Intent intent = null;
        // At most 100 rounds, each waiting 50 ms on the looper clock and 50 ms in real time, so
        // the wait lasts about 5 s of real time and ends at the first intent found.
        for (int i = 0; i < 100 && intent == null; i++) {
            // Advances the paused main looper by 50 ms and runs any task that falls due, including
            // delayed posts and answers posted from the other thread.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            intent = shadowOf(activity).getNextStartedActivity();
            try {
                // Real sleep, so the background thread gets time to post its result before the
                // next round.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early, and whatever was found so far is returned,
                // possibly null.
                break;
            }
        }
        return intent;
    }

    private static String nextName(Activity activity) {
        Intent intent = next(activity);
        // Used only where the expected intent names an explicit class. Null stands for "nothing
        // started within the wait".
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static CVC_MainActivity home() {
        // setup() runs create, start, postCreate, resume and makes the window visible, so the
        // views can be clicked at once.
        return Robolectric.buildActivity(CVC_MainActivity.class).setup().get();
    }

    @Test
    public void launcherOpensHomeOrTheStartScreen() {
        X_LaunchActivity launch = Robolectric.buildActivity(X_LaunchActivity.class).setup().get();
        // With every flag at 0, the launcher goes straight home and finishes itself.
        assertEquals(CVC_MainActivity.class.getName(), nextName(launch));
        assertTrue(launch.isFinishing());

        AdManager.showStartScreen = 1;
        launch = Robolectric.buildActivity(X_LaunchActivity.class).setup().get();
        assertEquals(X_StartActivity.class.getName(), nextName(launch));
        // Built directly, not from the captured intent, because the start screen here needs no
        // extras.
        X_StartActivity start = Robolectric.buildActivity(X_StartActivity.class).setup().get();
        start.findViewById(R.id.btn_start).performClick();
        assertEquals(CVC_MainActivity.class.getName(), nextName(start));
    }

    private static Dialog rateDialog(CVC_MainActivity home) {
        // With backAdFlag and reviewFlag at 0, Back adds the fragment tagged "Z_RateFragment".
        // Idling runs the pending fragment transaction, so getDialog() is no longer null.
        home.onBackPressed();
        ShadowLooper.idleMainLooper();
        return ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("Z_RateFragment")).getDialog();
    }

    @Test
    public void backAsksForARatingOnceThenGoesToTheExitScreen() {
        AdManager.moreAppIndex = 1;
        AdManager.exitAdFlag = 1;
        CVC_MainActivity home = home();
        // First visit: the rate dialog's exit button finishes home without rating.
        rateDialog(home).findViewById(R.id.btn_exit).performClick();
        assertTrue(home.isFinishing());

        home = home();
        Dialog rate = rateDialog(home);
        // A second Back while the dialog is up must not add a second rate fragment or start
        // anything. The next two assertions check both.
        home.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(1, home.getSupportFragmentManager().getFragments().size());
        assertNull(next(home));
        rate.findViewById(R.id.btn_rate).performClick();
        // Rating starts the market link for the app's package and saves "exit" = true in
        // MyPrefFileExit.
        assertEquals("market://details?id=com.melneren.honey.voice", next(home).getDataString());
        assertTrue(home.getSharedPreferences("MyPrefFileExit", Context.MODE_PRIVATE).getBoolean("exit", false));

        // Rated: Back now leaves through the exit screen, in this run and (the pref) in a later one.
        assertTrue(RateDialogFragment.isRated);
        // Clearing the static flag leaves only the saved pref to decide, which is how a later
        // process would see it. Back must still reach X_ExitActivity.
        RateDialogFragment.isRated = false;
        home.onBackPressed();
        assertEquals(X_ExitActivity.class.getName(), nextName(home));
    }

    @Test
    public void backWithTheBackAdFlagFinishesElseReviewFirstThenTheExitSheet() {
        // backAdFlag = 1: Back finishes home immediately, with no dialog.
        AdManager.backAdFlag = 1;
        CVC_MainActivity home = home();
        home.onBackPressed();
        assertTrue(home.isFinishing());

        AdManager.backAdFlag = 0;
        AdManager.reviewFlag = 1;
        home = home();
        home.onBackPressed();
        // Null here because the first half showed no dialog and the sheet is posted, not shown
        // within onBackPressed. Only after idling does it appear.
        assertNull(ShadowDialog.getLatestDialog());
        ShadowLooper.idleMainLooper();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing() && sheet.findViewById(R.id.btn_exit) != null);
        assertNull(next(home));
    }

    @Test
    public void voiceChangeButtonOpensThePickAFileScreenOncePermitted() {
        CVC_MainActivity home = home();
        // Granting all three permissions first lets the tap skip the permission request and go
        // straight on.
        shadowOf(home.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO");
        home.findViewById(R.id.btn_voiceChange).performClick();
        Intent select = next(home);
        assertEquals(SelectActivity.class.getName(), select.getComponent().getClassName());
        // -1 as the default tells a missing FROM extra apart from the expected 0.
        assertEquals(0, select.getIntExtra("FROM", -1));
    }

    @Test
    public void permanentlyDeniedPermissionsOfferTheSettings() {
        CVC_MainActivity home = home();
        // Nothing is granted here, so the tap starts DexterActivity, which the next line builds
        // from that queued intent.
        home.findViewById(R.id.btnstart1).performClick();
        DexterActivity asking = Robolectric.buildActivity(DexterActivity.class, next(home)).setup().get();
        String[] perms = shadowOf(asking).getLastRequestedPermission().requestedPermissions;
        // Each -1 equals PERMISSION_DENIED. The array holds three entries to match the three
        // permissions requested in this flow.
        asking.onRequestPermissionsResult(shadowOf(asking).getLastRequestedPermission().requestCode, perms, new int[] {-1, -1, -1});
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Drops any intents still queued from earlier steps, so next() returns the one started by
        // the dialog's positive button.
        shadowOf(home).clearNextStartedActivities();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent settings = next(home);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.melneren.honey.voice", settings.getDataString());
        assertFalse(dialog.isShowing());
    }
}
