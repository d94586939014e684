/*
 * Receives the result of the permission request started by CVC_MainActivity and keeps the option
 * and extra chosen there. When every permission is granted, it asks AdManager for an interstitial
 * with a StartActivityCallback that opens the target screen. When any permission is permanently
 * denied, it shows a dialog offering app settings. Any other denial does nothing.
 */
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

public class PermissionsCallback implements MultiplePermissionsListener {
    final int extra;
    final int option;
    /**
     * StartActivityCallback reads these package-private fields directly.
     */
    final CVC_MainActivity mainActivity;

    /**
     * Argument order differs from the field order, matching the call
     * requestPermissionAndOpen(option, extra).
     */
    public PermissionsCallback(CVC_MainActivity mainActivity, int option, int extra) {
        this.mainActivity = mainActivity;
        this.option = option;
        this.extra = extra;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Continues without showing any rationale, so the system prompt is shown again.
        token.continuePermissionRequest();
    }

    @Override
    @SuppressLint("NewApi")
    public void onPermissionsChecked(MultiplePermissionsReport report) {

        // The granted case is checked first, so a report with every permission granted never
        // reaches the settings dialog.
        if (report.areAllPermissionsGranted()) {
            AdManager.getInstance(mainActivity).showInterstitialIfEnabled(mainActivity, new StartActivityCallback(this), AdManager.interstitialType);


        } else if (report.isAnyPermissionPermanentlyDenied()) {
            // Uses the Permission style for the dialog theme. Its two buttons are handled by
            // SettingsClickListener and CancelClickListener.
            AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity, R.style.Permission);
            builder.setTitle("Need Permissions");
            builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
            SettingsClickListener settingsListener = new SettingsClickListener(mainActivity);
            builder.setPositiveButton("GOTO SETTINGS", settingsListener);
            CancelClickListener cancelListener = new CancelClickListener(mainActivity);
            builder.setNegativeButton("Cancel", cancelListener);
            builder.create().show();

        }
    }
}
