/*
 * Plays back the audio file named by AudioPaths.path and shares it through four buttons, with ads
 * shown around navigation. onCreate reads the path, wires every click and builds a first
 * MediaPlayer. The play button replaces that player with a freshly prepared one on each start, and
 * releases it on each stop. onClick turns the path into a content URI on API 23 and up, or a file
 * URI below that, and sends it with a SEND intent; when the target package has no launch intent,
 * its store listing opens instead. Stop, completion, onPause and onBackPressed all release the
 * player and leave the field null.
 */
package com.melneren.honey.voice.AppContent.bactivity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.melneren.honey.voice.R;

import base.AppBaseActivity;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import ads.promo.AdManager;
import ads.promo.CallbackHandler;
import helper.AudioPaths;

public class CVC_ShareActivity extends AppBaseActivity implements View.OnClickListener {

    public String audioPath = "";
    /**
     * Set true only in the prepared callback, and cleared by a stop tap, completion and onPause;
     * the play button reads it to choose between stopping and starting.
     */
    public boolean isPlaying = false;
    /**
     * Every release in this class is followed by a null assignment or a new player, which is why
     * the release sites check for null first.
     */
    public MediaPlayer mediaPlayer;
    public ImageView backButton;
    public ImageView playButton,stickImage;
    public ImageView homeButton;
    /**
     * Paused before any share intent starts and whenever playback ends, so the wave never runs
     * while another app is in front or the player is gone.
     */
    public LottieAnimationView waveAnimation;


    @Override
    public void onClick(View v) {
        // Each case shares the same file; only the target package, MIME type, URI authority and
        // fallback differ.
        switch (v.getId()) {
            case R.id.iv_facebook:
                waveAnimation.pauseAnimation();
                String filePath = audioPath.replace("file://", "");
                Uri fileUri;
                // From API 23 the file goes out as a content URI whose authority is the package
                // name plus ".provider"; getUriForFile throws IllegalArgumentException when the
                // file is outside the provider's configured paths, and that is not caught here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    fileUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(filePath));
                } else {
                    fileUri = Uri.fromFile(new File(filePath));
                }
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setPackage("com.facebook.katana");
                // A null launch intent means the package is missing or has no launcher activity,
                // so the store listing is opened in place of the share.
                if (getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.facebook.katana") != null) {
                    intent.putExtra("android.intent.extra.TEXT", getResources().getString(R.string.app_name) + " Create By : https://play.google.com/store/apps/details?id=" + getPackageName());
                    intent.putExtra("android.intent.extra.STREAM", fileUri);
                    intent.setType("image/*");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The chooser wraps an intent already bound to one package, so it offers only
                    // that package's matching activities.
                    startActivity(Intent.createChooser(intent, "Share Gif."));
                } else {
                    Intent storeIntent = new Intent("android.intent.action.VIEW");
                    // NEW_TASK lets the store page open in its own task rather than on this
                    // activity's stack.
                    storeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    storeIntent.setData(Uri.parse("market://details?id=com.facebook.katana"));
                    startActivity(storeIntent);
                }
                break;

            case R.id.iv_more:
                waveAnimation.pauseAnimation();
                Uri audioUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The authority is written out here, so it matches the other branches only
                    // while the package name stays "com.melneren.honey.voice".
                    audioUri = FileProvider.getUriForFile(this, "com.melneren.honey.voice.provider", new File(audioPath.replace("file://", "")));
                } else {
                    audioUri = Uri.fromFile(new File(audioPath.replace("file://", "")));
                }
                // No package is set, so the chooser lists every installed app that accepts an
                // audio SEND.
                Intent shareIntent = new Intent();
                shareIntent.setAction("android.intent.action.SEND");
                shareIntent.putExtra("android.intent.extra.STREAM", audioUri);
                // The read grant lets the receiving app read the content URI; the other share
                // branches do not set it.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.setType("audio/mp3");
                startActivity(Intent.createChooser(shareIntent, "Share Audio"));
                break;

            case R.id.iv_twitter:
                waveAnimation.pauseAnimation();
                String twitterFilePath = audioPath.replace("file://", "");
                // Only ActivityNotFoundException is caught, which startActivity raises when
                // nothing can handle the intent; it becomes a toast instead of a crash.
                try {
                    Uri twitterUri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        twitterUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(twitterFilePath));
                    } else {
                        twitterUri = Uri.fromFile(new File(twitterFilePath));
                    }
                    if (getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.twitter.android") != null) {
                        Intent twitterIntent = new Intent("android.intent.action.SEND");
                        twitterIntent.putExtra("android.intent.extra.TEXT", getResources().getString(R.string.app_name) + " Create By : https://play.google.com/store/apps/details?id=" + getPackageName());
                        twitterIntent.putExtra("android.intent.extra.STREAM", twitterUri);
                        twitterIntent.setType("image/*");
                        // MATCH_DEFAULT_ONLY lists only activities that accept the default category.
                        List<ResolveInfo> resolveInfoList = getPackageManager().queryIntentActivities(twitterIntent, PackageManager.MATCH_DEFAULT_ONLY);
                        Iterator<ResolveInfo> it = resolveInfoList.iterator();
                        // Start the first Twitter activity found; nothing is started if none matches
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            ResolveInfo resolveInfo = it.next();
                            // The match is on the activity class name, not the package. The first
                            // hit gets an explicit component, so the intent goes straight to that
                            // activity without a chooser.
                            if (resolveInfo.activityInfo.name.contains("twitter")) {
                                ActivityInfo activity = resolveInfo.activityInfo;
                                twitterIntent.setClassName(activity.packageName, activity.name);
                                twitterIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(twitterIntent);
                                break;
                            }
                        }
                    } else {
                        Intent twitterStoreIntent = new Intent("android.intent.action.VIEW");
                        twitterStoreIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        twitterStoreIntent.setData(Uri.parse("market://details?id=com.twitter.android"));
                        // setFlags overwrites the flags that addFlags set, leaving NEW_TASK as the
                        // only flag.
                        twitterStoreIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(twitterStoreIntent);
                    }
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "You Don't Seem To Have Twitter Installed On This Device", Toast.LENGTH_SHORT).show();
                }
                break;

            // The regular package is tried first, then the business package, then the store; the
            // provider authority is written out here, as in the more-apps case.
            case R.id.iv_whatsapp:
                waveAnimation.pauseAnimation();
                String whatsappFilePath = audioPath.replace("file://", "");
                Intent sendIntent = new Intent();
                // Both launch intents are queried before the branches, so the if-chain below can
                // pick the first installed package.
                Intent whatsappIntent = getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.whatsapp");
                Intent businessIntent = getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.whatsapp.w4b");
                Uri whatsappUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    whatsappUri = FileProvider.getUriForFile(this, "com.melneren.honey.voice.provider", new File(whatsappFilePath));
                } else {
                    whatsappUri = Uri.fromFile(new File(whatsappFilePath));
                }
                if (whatsappIntent != null) {
                    sendIntent.setAction("android.intent.action.SEND");
                    sendIntent.setType("image/*");
                    sendIntent.putExtra("android.intent.extra.TEXT", getResources().getString(R.string.app_name) + " Create By : https://play.google.com/store/apps/details?id=" + getPackageName());
                    sendIntent.putExtra("android.intent.extra.STREAM", whatsappUri);
                    sendIntent.setPackage("com.whatsapp");
                    sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(sendIntent);
                } else if (businessIntent != null) {
                    sendIntent.setAction("android.intent.action.SEND");
                    sendIntent.setType("image/*");
                    sendIntent.putExtra("android.intent.extra.TEXT", getResources().getString(R.string.app_name) + " Create By : https://play.google.com/store/apps/details?id=" + getPackageName());
                    sendIntent.putExtra("android.intent.extra.STREAM", whatsappUri);
                    sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    sendIntent.setPackage("com.whatsapp.w4b");
                    startActivity(sendIntent);
                } else {
                    Intent whatsappStoreIntent = new Intent("android.intent.action.VIEW");
                    whatsappStoreIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    whatsappStoreIntent.setData(Uri.parse("market://details?id=com.whatsapp"));
                    // The store fallback is reached only when neither package has a launch intent,
                    // and it opens the regular package's listing.
                    startActivity(whatsappStoreIntent);
                }


                break;

        }
    }

    @Override
    public void onBackPressed() {
        // The null check is needed because a stop tap, completion or onPause may already have
        // released and nulled the player. Releasing first stops the audio before the interstitial
        // is requested.
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }AdManager.getInstance(this).showInterstitialWhenReady(CVC_ShareActivity.this, new CallbackHandler() {
            @Override
            public void callbackCall() {
                finish();
            }
        }, AdManager.interstitialType);
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.cvc_activity_share);

        // Both ad calls look up containers by id in cvc_activity_share, so that layout must define
        // native_container, native_space_img and banner_container.
        AdManager.getInstance(CVC_ShareActivity.this).showNativeAd(CVC_ShareActivity.this,(ViewGroup) findViewById(R.id.native_container),((ImageView) findViewById(R.id.native_space_img)),1);
        AdManager.getInstance(CVC_ShareActivity.this).showBanner(CVC_ShareActivity.this,(ViewGroup) findViewById(R.id.banner_container));
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        TextView headerTitle = (TextView) findViewById(R.id.header_title);
        headerTitle.setText("Share Audio");
        headerTitle.setSelected(true);
        stickImage = (ImageView) findViewById(R.id.stick_image);
        backButton = (ImageView) findViewById(R.id.iv_back);
        playButton = (ImageView) findViewById(R.id.ivone);
        homeButton = (ImageView) findViewById(R.id.home);
        findViewById(R.id.iv_whatsapp).setOnClickListener(this);
        findViewById(R.id.iv_facebook).setOnClickListener(this);
        findViewById(R.id.iv_twitter).setOnClickListener(this);
        findViewById(R.id.iv_more).setOnClickListener(this);
        // The main screen starts from the ad callback with CLEAR_TOP, which removes the activities
        // above an existing instance in the task; this activity does not call finish itself.
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.getInstance(CVC_ShareActivity.this).showInterstitialWhenReady(CVC_ShareActivity.this, new CallbackHandler() {
                    @Override
                    public void callbackCall() {
                        Intent intent = new Intent(CVC_ShareActivity.this, CVC_MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }, AdManager.interstitialType);

            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The string is copied once, so later changes to AudioPaths.path do not reach this screen.
        audioPath = AudioPaths.path;
        // This player is released before the create() call below replaces it.
        mediaPlayer = new MediaPlayer();
        // Only the last path segment is shown: "/music/a.mp3" shows "a.mp3".
        waveAnimation = findViewById(R.id.wave_animation);
        ((TextView) findViewById(R.id.tv_path)).setText(new File(audioPath).getName());
        ((TextView) findViewById(R.id.tv_path)).setSelected(true);
        mediaPlayer.release();
        // create() prepares synchronously and returns null on failure, so for an unreadable path
        // mediaPlayer is null here; the play button's null check covers that case.
        mediaPlayer = MediaPlayer.create(this, Uri.parse(audioPath));
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap while playing tears the player down instead of pausing it, so the next
                // start always plays from the beginning.
                if (isPlaying) {

                    isPlaying = false;
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    playButton.setImageResource(R.drawable.ic_play_record);
                    waveAnimation.pauseAnimation();

                } else {

                    // The player that create() made, or an earlier tap's, is released first.
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }
                    // A fresh instance is built for each start because setDataSource is only valid
                    // on an idle player.
                    mediaPlayer = new MediaPlayer();

                    try {
                        mediaPlayer.setDataSource(audioPath);
                        // prepare() blocks the UI thread until the file is ready to play.
                        mediaPlayer.prepare();

                    } catch (IOException e) {
                        e.printStackTrace();
                        // A missing or unreadable file plays nothing; the play state stays.
                        mediaPlayer.release();
                        mediaPlayer = null;
                        return;
                    }
                    // Completion resets the icon, animation and flag and releases the player, so
                    // mediaPlayer is null and the next tap takes the start branch.
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer player) {
                            isPlaying = false;
                            waveAnimation.pauseAnimation();
                            playButton.setImageResource(R.drawable.ic_play_record);
                            mediaPlayer.reset();
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    });

                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer player) {
                            mediaPlayer.start();
                            isPlaying = true;
                        }
                    });
                    // The animation and pause icon are switched on once the player is prepared.
                    waveAnimation.setVisibility(View.VISIBLE);
                    // The still image is hidden once playback first starts, and nothing in this
                    // class shows it again.
                    stickImage.setVisibility(View.GONE);
                    waveAnimation.playAnimation();
                    playButton.setImageResource(R.drawable.ic_pause_record);
                }
            }
        });


    }

    @Override
    public void onPause() {
        super.onPause();

        // Leaving the screen releases the player and resets the icon, so on return the user must
        // tap play again, which starts from the beginning.
        if (mediaPlayer != null) {
            isPlaying = false;
            playButton.setImageResource(R.drawable.ic_play_record);
            waveAnimation.pauseAnimation();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
