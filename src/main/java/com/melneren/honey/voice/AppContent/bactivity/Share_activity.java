/*
 * Plays, deletes or shares one saved recording, picked by the "pos" Intent extra as an index into
 * the shared SavedRecordings.paths list, with the "name" extra shown as the title. Playback uses
 * one MediaPlayer field that is created on a play tap and released and nulled on a stop tap, on
 * completion or in onPause; isPlaying decides what the next play tap does. Deleting removes both
 * the file and its list entry, then closes the screen, and sharing sends the file through a
 * chooser.
 */
package com.melneren.honey.voice.AppContent.bactivity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.melneren.honey.voice.R;

import base.AppBaseActivity;

import java.io.File;
import java.io.IOException;

import ads.promo.AdManager;
import ads.promo.CallbackHandler;

import recordings.SavedRecordings;

public class Share_activity extends AppBaseActivity {
    /**
     * Index used when the Intent has no "pos" extra, which points at the first saved recording.
     */
    public static final int defaultPosition = 0;
    public String fileName;
    /**
     * Set to true only in the prepared listener and cleared on stop, completion, delete and
     * onPause; the play button branches on it.
     */
    public boolean isPlaying = false;
    /**
     * Null whenever no player is held; onPause and onBackPressed check for null before releasing.
     */
    public MediaPlayer player;
    public ImageView deleteButton, shareButton;
    public LottieAnimationView waveAnimation;
    public ImageView playButton, backButton;
    public TextView titleView;
    public ImageView stickImage;

    @Override
    public void onBackPressed() {
        if (player != null) {
            player.reset();
            player.release();
        }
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
        setContentView(R.layout.activity_share);
        // Fills the native, animated header and banner ad slots from containers in activity_share.
        AdManager.getInstance(this).showNativeAd(this, findViewById(R.id.native_container), findViewById(R.id.native_space_img), 1);
        AdManager.getInstance(this);
        AdManager.showAnimHeader(this, (RelativeLayout) findViewById(R.id.rl_anim_header));
        AdManager.getInstance(this).showBanner(this, findViewById(R.id.banner_container));

        // Initialize UI components
        deleteButton = findViewById(R.id.delete_btn);
        shareButton = findViewById(R.id.share_btn);
        waveAnimation = findViewById(R.id.wave_animation);
        playButton = findViewById(R.id.ivone);
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.gettitle);
        stickImage = findViewById(R.id.stick_image);

        // Set OnClickListener for back button
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigate back to previous activity
                onBackPressed();
            }
        });

        // Retrieve and set the fileName
        fileName = getIntent().getStringExtra("name");
        titleView.setText(fileName);
        titleView.setSelected(true);

        // Get the position from Intent
        final int position = getIntent().getIntExtra("pos", defaultPosition);

        // Set OnClickListener for delete button
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPlaying = false;
                // Show a dialog to confirm deletion
                final Dialog dialog = new Dialog(Share_activity.this);
                dialog.setContentView(R.layout.cvc_dialog_delete);
                // A transparent window background lets only the shape drawn by cvc_dialog_delete
                // show, without the default dialog frame.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                // Set OnClickListener for OK button in the dialog
                dialog.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void onClick(View view) {
                        // Show a toast message
                        Toast.makeText(Share_activity.this, "Deleted File Successfully",
                                Toast.LENGTH_SHORT).show();
                        // Delete the file
                        File fileToDelete = new File(SavedRecordings.paths.get(position));
                        // The list entry is removed below even when the file is already gone, so
                        // the list and the disk stay in step.
                        if (fileToDelete.exists()) {
                            fileToDelete.delete();
                        }
                        // remove by index shifts later entries down by one: with five paths,
                        // removing index 2 moves the old index 3 to 2.
                        SavedRecordings.paths.remove(position);
                        // The screen closes along with the dialog, since its position no longer
                        // points at this recording after the removal.
                        finish(); // Finish the activity after deletion
                        dialog.dismiss();
                    }
                });

                // Set OnClickListener for Cancel button in the dialog
                dialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss(); // Close the dialog
                    }
                });
                dialog.show();
            }
        });

        // Set OnClickListener for play button
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while playing stops playback and returns the button and animation to their
                // idle look; otherwise it builds a new player for the path at position.
                if (isPlaying) {
                    // Stop playing
                    isPlaying = false;
                    // The field is nulled after release, so onPause and the share handler skip
                    // this player.
                    player.reset();
                    player.release();
                    player = null;
                    playButton.setImageResource(R.drawable.ic_play_share);
                    waveAnimation.pauseAnimation();
                } else {
                    // Start playing
                    player = new MediaPlayer();
                    try {
                        player.setDataSource(SavedRecordings.paths.get(position));
                        player.prepare();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A missing or unreadable file plays nothing; the play state stays.
                        player.release();
                        player = null;
                        return;
                    }

                    // When the clip ends this returns everything to the idle state, so the next
                    // tap starts a new player.
                    player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            isPlaying = false;
                            waveAnimation.pauseAnimation();
                            playButton.setImageResource(R.drawable.ic_play_share);
                            player.reset();
                            player.release();
                            player = null;
                        }
                    });

                    // isPlaying becomes true only inside this listener, while the icon and
                    // animation below switch to the playing look straight away.
                    player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mediaPlayer) {
                            player.start();
                            isPlaying = true;
                        }
                    });
                    // The wave animation takes the place of the static stick image while playing.
                    waveAnimation.setVisibility(View.VISIBLE);
                    waveAnimation.playAnimation();
                    stickImage.setVisibility(View.GONE);
                    playButton.setImageResource(R.drawable.ic_pause_share);
                }
            }
        });

        // Set OnClickListener for share button
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stop and release player before sharing
                if (player != null) {
                    player.reset();
                    player.release();
                }

                Uri fileUri;
                // From API 23 up, the file is shared through the FileProvider authority declared
                // for this app. Older versions get a file Uri of the path. The read grant lets
                // the receiving app open the provider Uri.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // FileProvider.getUriForFile throws IllegalArgumentException if the file lies
                    // outside the paths configured for this authority.
                    fileUri = FileProvider.getUriForFile(Share_activity.this, "com.melneren.honey.voice.provider", new File(SavedRecordings.paths.get(position)));
                } else {
                    fileUri = Uri.fromFile(new File(SavedRecordings.paths.get(position)));
                }
                // Create an intent to share the audio file
                final Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                shareIntent.addFlags(
                        Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The audio/mp3 type limits the chooser to apps that accept that type.
                shareIntent.setType("audio/mp3");
                startActivity(Intent.createChooser(shareIntent, "Share Audio"));
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            isPlaying = false;
            playButton.setImageResource(R.drawable.ic_play_share);
            waveAnimation.pauseAnimation();
            player.release();
            player = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps the wave animation still when the screen returns, matching the stopped playback
        // from onPause.
        waveAnimation.pauseAnimation();
    }
}
