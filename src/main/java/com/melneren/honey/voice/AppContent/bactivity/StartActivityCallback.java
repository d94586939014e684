/*
 * Opens the screen for the owner's option code after the interstitial step. Options 1 to 4 start
 * fixed activities, 5 starts SelectActivity with the extra as "FROM", and any other code starts
 * nothing.
 */
package com.melneren.honey.voice.AppContent.bactivity;

import android.content.Intent;

import com.melneren.honey.voice.AppContent.bLocalAudio.SelectActivity;

import ads.promo.CallbackHandler;

public class StartActivityCallback implements CallbackHandler {
    /**
     * Reads option, extra and mainActivity through package-private fields, so this class has to
     * stay in the same package as PermissionsCallback.
     */
    final PermissionsCallback owner;

    public StartActivityCallback(PermissionsCallback owner) {
        this.owner = owner;
    }

    @Override
    public void callbackCall() {
        if (owner.option == 1) {
            owner.mainActivity.startActivity(new Intent(owner.mainActivity, Calling_btn_activity.class));

        } else if (owner.option == 2) {
            owner.mainActivity.startActivity(new Intent(owner.mainActivity, TextToVoiceActivity.class));


        } else if (owner.option == 3) {
            owner.mainActivity.startActivity(new Intent(owner.mainActivity, CVC_StartRecord.class));


        } else if (owner.option == 4) {
            owner.mainActivity.startActivity(new Intent(owner.mainActivity, CVC_MyCreationActivity.class));


        } else if (owner.option == 5) {
            Intent intent = new Intent(owner.mainActivity, SelectActivity.class);
            // Only this branch uses the extra. CVC_MainActivity's buttons pass only options 1 to
            // 4.
            intent.putExtra("FROM", owner.extra);
            owner.mainActivity.startActivity(intent);
        }
    }
}
