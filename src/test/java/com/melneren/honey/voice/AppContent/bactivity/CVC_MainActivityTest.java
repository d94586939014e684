package com.melneren.honey.voice.AppContent.bactivity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.DialogFragment;

import com.melneren.honey.voice.AppContent.bLocalAudio.SelectActivity;
import com.karumi.dexter.DexterActivity;
import com.melneren.honey.voice.R;
import com.melneren.honey.voice.X_SplashExit.X_activity.X_ExitActivity;
import com.melneren.honey.voice.X_SplashExit.X_activity.X_LaunchActivity;
import com.melneren.honey.voice.X_SplashExit.X_activity.X_StartActivity;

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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CVC_MainActivityTest {

    @After
    public void reset() {
        AdManager.showStartScreen = 0;
        AdManager.backAdFlag = 0;
        AdManager.reviewFlag = 0;
        AdManager.exitAdFlag = 0;
        AdManager.moreAppIndex = 0;
        RateDialogFragment.isRated = false;
    }

    private static String next(android.app.Activity activity) {
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void launcherOpensHomeOrTheStartScreen() {
        X_LaunchActivity launch = Robolectric.buildActivity(X_LaunchActivity.class).setup().get();
        assertEquals(CVC_MainActivity.class.getName(), next(launch));
        assertTrue(launch.isFinishing());

        AdManager.showStartScreen = 1;
        launch = Robolectric.buildActivity(X_LaunchActivity.class).setup().get();
        assertEquals(X_StartActivity.class.getName(), next(launch));
        X_StartActivity start = Robolectric.buildActivity(X_StartActivity.class).setup().get();
        start.findViewById(R.id.btn_start).performClick();
        assertEquals(CVC_MainActivity.class.getName(), next(start));
    }

    private CVC_MainActivity home() {
        return Robolectric.buildActivity(CVC_MainActivity.class).setup().get();
    }

    private static Dialog rateDialog(CVC_MainActivity home) {
        home.onBackPressed();
        ShadowLooper.idleMainLooper();
        return ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("Z_RateFragment")).getDialog();
    }

    @Test
    public void backAsksForARatingOnceThenGoesToTheExitScreen() {
        AdManager.moreAppIndex = 1;
        AdManager.exitAdFlag = 1;
        CVC_MainActivity home = home();
        rateDialog(home).findViewById(R.id.btn_exit).performClick();
        assertTrue(home.isFinishing());

        home = home();
        Dialog rate = rateDialog(home);
        home.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(1, home.getSupportFragmentManager().getFragments().size());
        assertNull(next(home));

        rate.findViewById(R.id.btn_rate).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(RateDialogFragment.isRated);
        assertTrue(home.getSharedPreferences("MyPrefFileExit", Context.MODE_PRIVATE).getBoolean("exit", false));
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=com.melneren.honey.voice"), store.getData());

        // Rated: Back now leaves through the exit screen, also in a later run (the pref).
        RateDialogFragment.isRated = false;
        home.onBackPressed();
        assertEquals(X_ExitActivity.class.getName(), next(home));
    }

    @Test
    public void backWithTheBackAdFlagFinishesElseReviewFirstThenTheExitSheet() {
        AdManager.backAdFlag = 1;
        CVC_MainActivity finished = home();
        finished.onBackPressed();
        assertTrue(finished.isFinishing());

        AdManager.backAdFlag = 0;
        AdManager.reviewFlag = 1;
        CVC_MainActivity home = home();
        home.onBackPressed();
        assertNull(ShadowDialog.getLatestDialog());
        ShadowLooper.idleMainLooper();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertNotNull(sheet.findViewById(R.id.btn_exit));
        assertNull(next(home));
    }

    @Test
    public void voiceChangeButtonOpensThePickAFileScreenOncePermitted() {
        CVC_MainActivity home = home();
        shadowOf(home.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO");
        home.findViewById(R.id.btn_voiceChange).performClick();
        Intent select = shadowOf(home).getNextStartedActivity();
        assertEquals(SelectActivity.class.getName(), select.getComponent().getClassName());
        assertEquals(0, select.getIntExtra("FROM", -1));
    }

    @Test
    public void permanentlyDeniedPermissionsOfferTheSettings() {
        CVC_MainActivity home = home();
        home.findViewById(R.id.btnstart1).performClick();
        Intent dexter = shadowOf(home).getNextStartedActivity();
        DexterActivity asking = Robolectric.buildActivity(DexterActivity.class, dexter).setup().get();
        String[] perms = shadowOf(asking).getLastRequestedPermission().requestedPermissions;
        asking.onRequestPermissionsResult(shadowOf(asking).getLastRequestedPermission().requestCode, perms, new int[] {-1, -1, -1});
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        shadowOf(home).clearNextStartedActivities();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.parse("package:com.melneren.honey.voice"), settings.getData());
        assertFalse(dialog.isShowing());
    }
}
