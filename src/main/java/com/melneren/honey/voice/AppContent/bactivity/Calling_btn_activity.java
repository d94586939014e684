/*
 * Shows the call settings screen with two buttons that open Calling_activity, one for the incoming
 * call voice and one for the outgoing one. Before launching, each button sets the static
 * incomingMode flag that Calling_activity reads to pick its preferences file. The launch itself
 * runs in an interstitial callback, and back navigation likewise finishes the screen only from an
 * ad callback.
 */
package com.melneren.honey.voice.AppContent.bactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melneren.honey.voice.R;

import base.AppBaseActivity;

import ads.promo.AdManager;
import ads.promo.CallbackHandler;

public class Calling_btn_activity extends AppBaseActivity {
    // true: Calling_activity edits the incoming call voice, false: the outgoing one
    public static boolean incomingMode;
    public ImageView incomingButton, outgoingButton, backButton;



    @Override
    public void onBackPressed() {
        AdManager.getInstance(this).showInterstitialWhenReady(this, new CallbackHandler() {
            @Override
            public void callbackCall() {
                finish();
            }
        }, AdManager.interstitialType);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calling_btn);
        // Fills the native, animated header and banner ad slots from containers in
        // activity_calling_btn.
        AdManager.getInstance(this).showNativeAd(this, findViewById(R.id.native_container), findViewById(R.id.native_space_img), 1);
        AdManager.getInstance(this);
        AdManager.showAnimHeader(this, (RelativeLayout) findViewById(R.id.rl_anim_header));
        AdManager.getInstance(this).showBanner(this, findViewById(R.id.banner_container));

        // Initialize header title and make it scrollable
        TextView headerTitle = findViewById(R.id.header_title);
        headerTitle.setText("Call settings");
        headerTitle.setSelected(true);

        // Initialize call buttons
        incomingButton = findViewById(R.id.incoming_call_setting);
        outgoingButton = findViewById(R.id.outgoing_call_setting);

        // Initialize back button
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Set OnClickListeners for call buttons
        incomingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Open the voice selection for incoming calls
                incomingMode = true;
                // The flag is set before the ad step, so Calling_activity sees the button tapped
                // last. The Intent carries no extras; the mode reaches the next screen only
                // through the static field.
                AdManager.getInstance(Calling_btn_activity.this).showInterstitialIfEnabled(Calling_btn_activity.this, new CallbackHandler() {
                    @Override
                    public void callbackCall() {
                        Intent intent = new Intent(Calling_btn_activity.this, Calling_activity.class);
                        startActivity(intent);
                    }
                }, AdManager.interstitialType);


            }
        });

        outgoingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Open the voice selection for outgoing calls
                incomingMode = false;
                // Same launch path as the incoming button, with the mode flag set to false.
                AdManager.getInstance(Calling_btn_activity.this).showInterstitialIfEnabled(Calling_btn_activity.this, new CallbackHandler() {
                    @Override
                    public void callbackCall() {
                        Intent intent = new Intent(Calling_btn_activity.this, Calling_activity.class);
                        startActivity(intent);
                    }
                }, AdManager.interstitialType);

            }
        });
    }
}
