package com.melneren.honey.voice.AppContent.bactivity;

import android.annotation.SuppressLint;

import androidx.appcompat.app.AlertDialog;

import com.melneren.honey.voice.R;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import ads.promo.AdManager;

import java.util.List;

import permission.CancelClickListener;
import permission.SettingsClickListener;

/**
 * Result handler for one permission request; holds the option code and extra chosen by the button
 * that started it.
 */
public class PermissionsCallback implements MultiplePermissionsListener {
    final int extra;
    final int option;
    final CVC_MainActivity mainActivity;

    /**
     * Argument order differs from the field order: i2 becomes option and i becomes extra, matching
     * the call requestPermissionAndOpen(i, i2).
     */
    public PermissionsCallback(CVC_MainActivity mainactivity, int i2, int i) {
        this.mainActivity = mainactivity;
        this.option = i2;
        this.extra = i;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // Continues right away without showing a rationale, so the system prompt appears again at
        // once.
        permissionToken.continuePermissionRequest();
    }

    @Override
    @SuppressLint("NewApi")
    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {

        // The target screen opens only after all three permissions are granted, and only after the
        // interstitial step calls back.
        if (multiplePermissionsReport.areAllPermissionsGranted()) {
            AdManager.getInstance(mainActivity).showInterstitialIfEnabled(mainActivity, new StartActivityCallback(this), AdManager.interstitialType);


        } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
            // A permanent denial cannot be undone by asking again, so the only route left is the
            // system settings screen.
            AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity, R.style.Permission);
            builder.setTitle("Need Permissions");
            builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
            SettingsClickListener dialogOnClickListener = new SettingsClickListener(mainActivity);
            builder.setPositiveButton("GOTO SETTINGS", dialogOnClickListener);
            CancelClickListener dialogOnClickListener2 = new CancelClickListener(mainActivity);
            builder.setNegativeButton("Cancel", dialogOnClickListener2);
            builder.create().show();

        }
    }
}
