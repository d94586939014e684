/*
 * Lets the user pick one of four call voices for whichever mode Calling_btn_activity last set in
 * its static incomingMode flag, storing the choice and playing a preview. Each option click writes
 * four flags to one of two SharedPreferences files, highlights the tapped layout and restarts that
 * option's MediaPlayer while pausing the other three. The four players live only between onResume,
 * which creates them and restores the highlight from the stored flags, and onPause, which releases
 * them. The click handlers and onBackPressed call methods on these players, so they rely on
 * onResume having run since the last onPause.
 */
package com.melneren.honey.voice.AppContent.bactivity;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melneren.honey.voice.R;

import base.AppBaseActivity;

import ads.promo.AdManager;
import ads.promo.CallbackHandler;

public class Calling_activity extends AppBaseActivity {
    /**
     * Option layouts map to stored indexes as lady 1, alien 2, monster 3, gentleman 4, and to the
     * sounds call1 to call4 in the same order.
     */
    public ImageView backButton;
    public RelativeLayout alienLayout, ladyLayout, monsterLayout, gentlemanLayout;
    /**
     * Filled only in onResume from the preferences file for the current mode, then read once to
     * choose which layout to highlight.
     */
    public boolean option1Selected, option2Selected, option3Selected, option4Selected;
    /**
     * One preview player per option, indexed like the layouts; each is replaced in onResume and by
     * its own click handler, so any held reference goes stale after either.
     */
    public MediaPlayer call4Player, call1Player, call2Player, call3Player;

    @Override
    public void onBackPressed() {

        call1Player.stop();
        call2Player.stop();
        call3Player.stop();
        call4Player.stop();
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
        setContentView(R.layout.activity_calling);
        // Fills the native, animated header and banner ad slots from the containers in
        // activity_calling; the views must exist in that layout.
        AdManager.getInstance(this).showNativeAd(this, findViewById(R.id.native_container), findViewById(R.id.native_space_img), 1);
        AdManager.getInstance(this);
        AdManager.showAnimHeader(this, (RelativeLayout) findViewById(R.id.rl_anim_header));
        AdManager.getInstance(this).showBanner(this, findViewById(R.id.banner_container));

        // Initialize header title and make it scrollable
        TextView headerTitle = findViewById(R.id.header_title);
        headerTitle.setText("Select Voice");
        headerTitle.setSelected(true);

        // Initialize Relative Layouts
        alienLayout = findViewById(R.id.Alien);
        ladyLayout = findViewById(R.id.Lady);
        monsterLayout = findViewById(R.id.Monstor);
        gentlemanLayout = findViewById(R.id.Gentelman);

        // Initialize back button
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });



        // Incoming mode uses file "checkbox" with keys isLogin1 to isLogin4; outgoing uses
        // "checkbox1" with keys isLog1 to isLog4. Each click writes all four keys, so exactly one
        // flag is true in the file it touches.
        final SharedPreferences incomingPrefs = getSharedPreferences("checkbox", MODE_PRIVATE);
        final SharedPreferences outgoingPrefs = getSharedPreferences("checkbox1", MODE_PRIVATE);

        // Set OnClickListeners for each option
        ladyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode is read when the click happens, not when the screen opens, so it
                // reflects the value the launching button stored.
                if (Calling_btn_activity.incomingMode) {
                    SharedPreferences.Editor editor = incomingPrefs.edit();
                    editor.putBoolean("isLogin1", true);
                    editor.putBoolean("isLogin2", false);
                    editor.putBoolean("isLogin3", false);
                    editor.putBoolean("isLogin4", false);
                    // commit writes to disk synchronously before returning, so a later onResume
                    // reads the new choice.
                    editor.commit();
                } else {
                    SharedPreferences.Editor editor = outgoingPrefs.edit();
                    editor.putBoolean("isLog1", true);
                    editor.putBoolean("isLog2", false);
                    editor.putBoolean("isLog3", false);
                    editor.putBoolean("isLog4", false);
                    editor.commit();
                }
                // Sets the highlight on the tapped layout and clears the other three, matching the
                // single true flag just stored.
                ladyLayout.setBackground(getResources().getDrawable(R.drawable.incominglayout));
                alienLayout.setBackground(null);
                monsterLayout.setBackground(null);
                gentlemanLayout.setBackground(null);

                // This releases call1Player and replaces it with a fresh player, so a repeated
                // click restarts the preview. The other three players are only paused.
                call1Player.release();
                call1Player = MediaPlayer.create(Calling_activity.this, R.raw.call1_prank);
                call1Player.start();
                call2Player.pause();
                call3Player.pause();
                call4Player.pause();

            }
        });

        // Option 2: same steps as the lady handler, but writes index 2 as true and previews
        // call2_prank.
        alienLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Calling_btn_activity.incomingMode) {
                    SharedPreferences.Editor editor = incomingPrefs.edit();

                    editor.putBoolean("isLogin1", false);
                    editor.putBoolean("isLogin2", true);
                    editor.putBoolean("isLogin3", false);
                    editor.putBoolean("isLogin4", false);
                    editor.commit();
                } else {
                    SharedPreferences.Editor editor = outgoingPrefs.edit();
                    editor.putBoolean("isLog1", false);
                    editor.putBoolean("isLog2", true);
                    editor.putBoolean("isLog3", false);
                    editor.putBoolean("isLog4", false);
                    editor.commit();
                }
                alienLayout.setBackground(getResources().getDrawable(R.drawable.incominglayout));
                ladyLayout.setBackground(null);
                monsterLayout.setBackground(null);
                gentlemanLayout.setBackground(null);
                // Releasing and recreating rather than seeking makes each tap start the clip from
                // the beginning.
                call2Player.release();
                call2Player = MediaPlayer.create(Calling_activity.this, R.raw.call2_prank);
                call2Player.start();
                call1Player.pause();
                call3Player.pause();
                call4Player.pause();
            }
        });

        // Option 3: writes index 3 as true, highlights the monster layout and previews
        // call3_prank.
        monsterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Calling_btn_activity.incomingMode) {
                    SharedPreferences.Editor editor = incomingPrefs.edit();
                    editor.putBoolean("isLogin1", false);
                    editor.putBoolean("isLogin2", false);
                    editor.putBoolean("isLogin3", true);
                    editor.putBoolean("isLogin4", false);
                    editor.commit();
                } else {
                    SharedPreferences.Editor editor = outgoingPrefs.edit();
                    editor.putBoolean("isLog1", false);
                    editor.putBoolean("isLog2", false);
                    editor.putBoolean("isLog3", true);
                    editor.putBoolean("isLog4", false);
                    editor.commit();
                }
                monsterLayout.setBackground(getResources().getDrawable(R.drawable.incominglayout));
                alienLayout.setBackground(null);
                ladyLayout.setBackground(null);
                gentlemanLayout.setBackground(null);
                call3Player.release();
                call3Player = MediaPlayer.create(Calling_activity.this, R.raw.call3_prank);
                call3Player.start();
                call1Player.pause();
                call2Player.pause();
                call4Player.pause();
            }
        });

        // Option 4: writes index 4 as true, highlights the gentleman layout and previews
        // call4_prank.
        gentlemanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Calling_btn_activity.incomingMode) {
                    SharedPreferences.Editor editor = incomingPrefs.edit();
                    editor.putBoolean("isLogin1", false);
                    editor.putBoolean("isLogin2", false);
                    editor.putBoolean("isLogin3", false);
                    editor.putBoolean("isLogin4", true);
                    editor.commit();
                } else {
                    SharedPreferences.Editor editor = outgoingPrefs.edit();
                    editor.putBoolean("isLog1", false);
                    editor.putBoolean("isLog2", false);
                    editor.putBoolean("isLog3", false);
                    editor.putBoolean("isLog4", true);
                    editor.commit();
                }
                gentlemanLayout.setBackground(getResources().getDrawable(R.drawable.incominglayout));
                alienLayout.setBackground(null);
                monsterLayout.setBackground(null);
                ladyLayout.setBackground(null);
                call4Player.release();
                call4Player = MediaPlayer.create(Calling_activity.this, R.raw.call4_prank);
                call4Player.start();
                call1Player.pause();
                call2Player.pause();
                call3Player.pause();
            }
        });


    }

    /**
     * After these releases the fields hold released players until onResume assigns new ones; calls
     * made on them in between would act on released objects.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Release all ringtones; onResume makes new ones
        call1Player.release();
        call2Player.release();
        call3Player.release();
        call4Player.release();

    }

    /**
     * Runs after onCreate and on every return, so the players exist before any click can reach the
     * handlers set up in onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Recreate the ringtone players
        call4Player = MediaPlayer.create(this, R.raw.call4_prank);
        call3Player = MediaPlayer.create(this, R.raw.call3_prank);
        call2Player = MediaPlayer.create(this, R.raw.call2_prank);
        call1Player = MediaPlayer.create(this, R.raw.call1_prank);
        // Picks the preference file for the mode that the last tapped button in
        // Calling_btn_activity stored.
        if (Calling_btn_activity.incomingMode) {
            SharedPreferences preferences = getSharedPreferences("checkbox", MODE_PRIVATE);
            // Missing keys default to true. Worked case: with nothing stored all four flags are
            // true, the chain below takes its first branch and the lady layout is highlighted.
            // With isLogin1 false and isLogin2 true, the second branch highlights the alien
            // layout.
            option1Selected = preferences.getBoolean("isLogin1", true);
            option2Selected = preferences.getBoolean("isLogin2", true);
            option3Selected = preferences.getBoolean("isLogin3", true);
            option4Selected = preferences.getBoolean("isLogin4", true);
            // Highlight the stored selection
            if (option1Selected) {
                ladyLayout.setBackground(getResources().getDrawable(R.drawable.incominglayout));
                alienLayout.setBackground(null);
                monsterLayout.setBackground(null);
                gentlemanLayout.setBackground(null);

            } else if (option2Selected) {
                alienLayout.setBackground(getResources().getDrawable(R.drawable.incominglayout));
                monsterLayout.setBackground(null);
                gentlemanLayout.setBackground(null);
                ladyLayout.setBackground(null);

            } else if (option3Selected) {
                monsterLayout.setBackground(getResources().getDrawable(R.drawable.incominglayout));
                alienLayout.setBackground(null);
                ladyLayout.setBackground(null);
                gentlemanLayout.setBackground(null);

            } else if (option4Selected) {
                gentlemanLayout.setBackground(getResources().getDrawable(R.drawable.incominglayout));
                alienLayout.setBackground(null);
                monsterLayout.setBackground(null);
                ladyLayout.setBackground(null);

            }
        } else {
            // Outgoing mode: the same restore as above, reading the isLog keys of "checkbox1" with
            // the same true defaults and the same lowest-index-first order.
            SharedPreferences preferences = getSharedPreferences("checkbox1", MODE_PRIVATE);
            option1Selected = preferences.getBoolean("isLog1", true);
            option2Selected = preferences.getBoolean("isLog2", true);
            option3Selected = preferences.getBoolean("isLog3", true);
            option4Selected = preferences.getBoolean("isLog4", true);
            // Highlight the stored selection
            if (option1Selected) {
                ladyLayout.setBackground(getResources().getDrawable(R.drawable.incominglayout));
                alienLayout.setBackground(null);
                monsterLayout.setBackground(null);
                gentlemanLayout.setBackground(null);

            } else if (option2Selected) {
                alienLayout.setBackground(getResources().getDrawable(R.drawable.incominglayout));
                monsterLayout.setBackground(null);
                gentlemanLayout.setBackground(null);
                ladyLayout.setBackground(null);

            } else if (option3Selected) {
                monsterLayout.setBackground(getResources().getDrawable(R.drawable.incominglayout));
                alienLayout.setBackground(null);
                ladyLayout.setBackground(null);
                gentlemanLayout.setBackground(null);

            } else if (option4Selected) {
                gentlemanLayout.setBackground(getResources().getDrawable(R.drawable.incominglayout));
                alienLayout.setBackground(null);
                monsterLayout.setBackground(null);
                ladyLayout.setBackground(null);

            }
        }
    }
}
