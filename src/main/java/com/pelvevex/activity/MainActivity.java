/*
 * Plays one audio file, named by the "filepath" intent extra, through native methods with a voice
 * preset chosen from a grid, and saves the processed result under the public Music folder.
 * onCreate builds the views and loads the file with initMain, then ShowListTask fills the grid and
 * a polling thread starts. A grid tap goes through AppUtils.editorHandler.eventCompleted, which
 * sets mState and calls playMedia, then initMediaPlayer. That either creates the native engine or
 * changes its live parameters. The isRelease flag is shared by most methods: while it is true no
 * engine exists, and pause, seek and save calls skip native code or refuse. Saving opens a name
 * dialog whose result comes back through eventCompleted as "SAVE_FILE" and runs SaveFileTask.
 */
package com.pelvevex.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.melneren.honey.voice.AppContent.bactivity.CVC_ShareActivity;
import com.melneren.honey.voice.R;

import base.AppBaseActivity;

import ads.promo.AdManager;
import ads.promo.AppUtils;
import ads.promo.CallbackHandler;

import helper.AudioPaths;
import helper.HomeKeyListener;
import helper.HomeKeyWatcher;
import helper.ListItem;

import model.CommandItem;

import dialog.DialogClickListener;
import dialog.InputDialog;

import effects.EffectNames;
import effects.EventListener;

import audio.SoundFile;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class MainActivity extends AppBaseActivity implements View.OnClickListener, EventListener, ImageAdapter.ListAdapterListener {
    private SoundFile soundFile;
    public int ss;
    public SharedPreferences prefs = null;

    static {
        System.loadLibrary("SuperpoweredExample");
    }

    /**
     * Polling thread created by startPlayProgressUpdater at the end of onCreate and interrupted in
     * onDestroy.
     */
    public Thread updateThread;
    /**
     * Playback position, in the same milliseconds that showTime formats. The seek bar writes it on
     * user drags and javaDefineString writes it from a reported position.
     */
    public int mDuration;
    /**
     * isPlaying is true between playMedia and pauseMedia. isOnSeek is true only around the onSeed
     * call in the seek listener. isRelease is true while no native engine exists: onCreate and
     * releaseMusic set it, and initMediaPlayer clears it when it creates the engine.
     */
    public boolean isPlaying, isOnSeek, isRelease;
    @SuppressLint("StaticFieldLeak")
    public static boolean nameEmpty;
    public RecyclerView effectGrid;
    public HomeKeyWatcher mHomeKeyWatcher;
    public ArrayList<ListItem> listItems;

    private native void release();

    /**
     * Creates the native player for the file given as apkPath, using the output sample rate and
     * buffer size. The seven floats follow the index order of getEffect's array (tempo, pitch,
     * bass, reverb, treble, mid, volume), and the last one carries mState.
     */
    private native void SuperpoweredExample(int sampleRate, int buffersize, String apkPath, float tempo, float pitch, float bass, float reverb, float treble, float mid, float volume, float state);

    /**
     * Applies new effect values to the engine already created by SuperpoweredExample, without
     * reloading the file.
     */
    private native void ChangeState(float tempo, float pitch, float bass, float reverb, float treble, float mid, float volume, float state);

    private native short[] GetBuffer();

    private native void FrequencyDomain(int sampleRate, int buffersize, int length, float tempo, float pitch, float bass, float reverb, float treble, float mid, String apkPath, String saveFile);

    private native void StopDomain();

    private native void onPlayPause(boolean play);

    /**
     * Seeks the native player; called only for user drags on the seek bar while an engine exists.
     */
    public native void onSeed(int seek);

    /**
     * Called every 100 ms from the polling thread's UI runnable, only while playing and not
     * seeking.
     */
    public native void updateSeed();

    /**
     * Called on SaveFileTask's background thread with the source file path and the target .mp3
     * path.
     */
    public native void SaveRecord(String path, String outPath);

    private TextView tvTime;
    private SeekBar positionBar;

    public ImageView stickImage;
    private RelativeLayout playToggle;

    public ImageView playIcon, saveButton;
    public LottieAnimationView waveAnimation;
    /**
     * When true, ShowListTask leaves the grid hidden and its progress bar in place.
     */
    public boolean misRecordPage;
    public String mFileName;

    private String mName;
    /**
     * Index of the selected preset. It is set from the grid position on "ClickItem", reset to 0 by
     * releaseMusic, and read by getEffect and by saveFile to pick the effect name.
     */
    private int mState;
    public ArrayList<CommandItem> effectItems;
    public ImageView backButton;
    public boolean first;

    /**
     * Registers this instance as AppUtils.editorHandler on every resume, so grid clicks and the
     * save dialog, which both call editorHandler.eventCompleted, reach the visible activity.
     */
    @Override
    public void onResume() {
        AppUtils.editorHandler = this;
        super.onResume();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Builds the 17 grid entries shown by the adapter in onPostExecute. The position the grid
     * reports for an entry becomes mState, so reordering entries changes which preset each icon
     * plays. Position 0 hits no branch in getEffect and keeps the neutral defaults.
     */
    private ArrayList<CommandItem> loadEffectItems() {
        effectItems = new ArrayList<>();
        effectItems.add(new CommandItem(R.drawable.a_btn_1, "Original"));
        effectItems.add(new CommandItem(R.drawable.a_btn_10, "Kid"));
        effectItems.add(new CommandItem(R.drawable.a_btn_11, "Big sound"));
        effectItems.add(new CommandItem(R.drawable.a_btn_13, "Bee"));
        effectItems.add(new CommandItem(R.drawable.a_btn_14, "Death"));
        effectItems.add(new CommandItem(R.drawable.a_btn_15, "Spiral"));
        effectItems.add(new CommandItem(R.drawable.a_btn_17, "Bass"));
        effectItems.add(new CommandItem(R.drawable.a_btn_4, "Smaug"));
        effectItems.add(new CommandItem(R.drawable.a_btn_2, "Star War"));
        effectItems.add(new CommandItem(R.drawable.a_btn_3, "Bubbles"));
        effectItems.add(new CommandItem(R.drawable.a_btn_5, "Bathroom"));
        effectItems.add(new CommandItem(R.drawable.a_btn_6, "Valley"));
        effectItems.add(new CommandItem(R.drawable.a_btn_7, "Chipmunk"));
        effectItems.add(new CommandItem(R.drawable.a_btn_8, "Monster"));
        effectItems.add(new CommandItem(R.drawable.a_btn_9, "alien"));
        effectItems.add(new CommandItem(R.drawable.a_btn_16, "Slow Fast"));
        effectItems.add(new CommandItem(R.drawable.a_btn_12, "Small Sound"));
        return effectItems;
    }

    @SuppressLint("WrongViewCast")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cvc_main1);

        // Creates the AdManager singleton for this activity before the header and banner calls
        // below use it.
        AdManager.getInstance(this);
        AdManager.showAnimHeader(this, (RelativeLayout) findViewById(R.id.rl_anim_header));
        AdManager.getInstance(this).showBanner(this, (ViewGroup) findViewById(R.id.banner_container));

        TextView headerTitle = findViewById(R.id.header_title);
        headerTitle.setText("Voice Effect");
        headerTitle.setSelected(true);
        first = true;
        loadEffectItems();

        // Watches for Home presses and releases the native player on a short or long press. The
        // receiver registered here is unregistered in onDestroy.
        mHomeKeyWatcher = new HomeKeyWatcher(MainActivity.this);
        mHomeKeyWatcher.listener = new HomeKeyListener() {
            @Override
            public void onHomePressed() {
                releaseMusic();
            }

            @Override
            public void onHomeLongPressed() {
                releaseMusic();
            }
        };
        HomeKeyWatcher.HomeReceiver homeReceiver = mHomeKeyWatcher.new HomeReceiver();
        mHomeKeyWatcher.receiver = homeReceiver;
        if (homeReceiver != null) {
            mHomeKeyWatcher.context.registerReceiver(homeReceiver, mHomeKeyWatcher.filter);
        }
        backButton = findViewById(R.id.iv_back);
        saveButton = findViewById(R.id.save_icon);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Saving needs a live engine, so the dialog opens only after playback has started at least
        // once and has not since been released.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isRelease) {
                    saveFile(1, "");
                } else {
                    Toast.makeText(MainActivity.this, "Please Play Music And Then Save It", Toast.LENGTH_SHORT).show();
                }
            }
        });
        prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);

        waveAnimation = findViewById(R.id.wave_animation);
        stickImage = findViewById(R.id.stick_image);
        playToggle = findViewById(R.id.imgDelete);
        tvTime = findViewById(R.id.tvTime);
        positionBar = findViewById(R.id.sbMain);
        playIcon = findViewById(R.id.ivone);

        // Starts with the wave animation stopped until playMedia runs it.
        waveAnimation.pauseAnimation();
        playToggle.setOnClickListener(this);
        effectGrid = findViewById(R.id.lvAMSearch);

        // mDuration still holds the field default of 0 here, so the bar has no range until
        // getDuration sets one.
        positionBar.setMax(mDuration);
        // User drags are forwarded to native code only while an engine exists. Programmatic
        // changes from javaDefineString also land here, with fromUser false, so they only refresh
        // the label and check the end.
        positionBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && !isRelease) {
                    // isOnSeek brackets onSeed so the polling runnable skips updateSeed during the
                    // seek.
                    isOnSeek = true;
                    mDuration = progress;
                    onSeed(progress);
                    isOnSeek = false;
                }
                // Reaching the maximum, by drag or by reported position, pauses playback. For
                // example, after getDuration(5000) the maximum is 4900, so playback pauses at
                // progress 4900.
                if (positionBar.getMax() == progress) {
                    pauseMedia();
                }
                seekBar.setProgress(progress);
                showTime(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // initMain runs before isRelease is set to true. The 500 ms delayed updateSong runs after
        // onCreate has finished.
        initMain();
        isPlaying = false;
        isOnSeek = false;
        // With isRelease true, the first playMedia takes the create branch in initMediaPlayer
        // instead of ChangeState.
        isRelease = true;
        mDuration = 0;
        mState = 0;
        // The constructor ignores its five arguments; the task works on this activity's fields
        // through the inner class.
        new ShowListTask(this, this, this, this, this).execute();
        startPlayProgressUpdater();
    }


    @Override
    public void onItemSelected(int position) {
        AppUtils.editorHandler.eventCompleted(new String[]{"ClickItem", String.valueOf(position)});
    }

    /**
     * Every 100 ms the loop posts a runnable to the UI thread that calls updateSeed only when
     * playing and not seeking. An interrupt during sleep throws InterruptedException and the catch
     * breaks the loop; an interrupt at any other point is seen by the while condition.
     */
    public void startPlayProgressUpdater() {
        updateThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!updateThread.isInterrupted()) {
                    try {
                        Thread.sleep(100);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!isOnSeek) {
                                    if (isPlaying) {
                                        updateSeed();
                                    }
                                }
                            }
                        });
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        break;
                    }
                }
            }
        });
        updateThread.start();
    }

    /**
     * Stores the reported position and moves the bar. setProgress fires the listener with fromUser
     * false, so the time label updates and the end check runs without seeking again.
     */
    public void javaDefineString(int duration) {
        mDuration = duration;
        positionBar.setProgress(duration);
    }

    /**
     * Sets the bar's maximum 100 below the reported length, so the end-of-track pause triggers
     * just before the true end.
     */
    public void getDuration(int max) {
        positionBar.setMax(max - 100);
    }


    /**
     * Loads the file named by the "filepath" extra. The progress callback always returns true, so
     * loading never stops part way. If loading fails, a toast is shown and updateSong is never
     * scheduled.
     */
    private void initMain() {
        // A missing extra leaves mFileName null; any exception from SoundFile.create lands in the
        // catch below.
        try {
            mFileName = getIntent().getStringExtra("filepath");
            soundFile = SoundFile.create(mFileName, new SoundFile.ProgressListener() {
                int lastProgress = 0;

                @Override
                public boolean reportProgress(double fractionComplete) {
                    // Converts the fraction to a whole percent, such as 0.427 to 42.
                    int progress = (int) (fractionComplete * 100);

                    if (lastProgress == progress) {
                        return true;
                    }

                    lastProgress = progress;
                    return true;
                }
            });

            // The Handler binds to the main looper, so updateSong runs on the UI thread 500 ms
            // after a successful load.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateSong();
                }
            }, 500);
        } catch (final Exception e) {
            Toast.makeText(this, "This file not supported", Toast.LENGTH_SHORT).show();
            Log.e("====", "initMain: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Stores the current path under "PATH" in the default shared preferences; commit writes
     * synchronously before the duration lookup. These are not the package-named preferences held
     * in the prefs field.
     */
    public void updateSong(){
        String name = mFileName;
        Context context = getApplicationContext();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("PATH", name);
        editor.commit();
        updateTime(AppUtils.getMediaDuration(getApplicationContext(), mFileName));
    }

    /**
     * initMediaPlayer runs first, so if it throws (for example, on an unparsable sample rate) the
     * UI is not switched to playing and isPlaying stays false.
     */
    private void playMedia() {
        try {
            initMediaPlayer();
            waveAnimation.setVisibility(View.VISIBLE);
            stickImage.setVisibility(View.GONE);
            waveAnimation.playAnimation();
            playIcon.setImageResource(R.drawable.ic_pause_record);
            isPlaying = true;
            onPlayPause(isPlaying);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The UI is always reset, but the native pause is sent only while an engine exists.
     * releaseMusic calls this before release(), so the engine is paused before it is freed.
     */
    private void pauseMedia() {
        playIcon.setImageResource(R.drawable.ic_play_record);
        waveAnimation.pauseAnimation();
        isPlaying = false;
        if (!isRelease) {
            onPlayPause(isPlaying);
        }
    }

    @Override
    public void onClick(View v) {
        // The play/pause container toggles on isPlaying; other views that use this listener are
        // ignored.
        if (playToggle == v) {
            if (isPlaying) {
                pauseMedia();
            } else {
                playMedia();
            }
        }
    }

    /**
     * Releases and then plays, so a new mFileName reaches native code. initMediaPlayer passes the
     * path only when it creates the engine, and ChangeState takes no path.
     */
    private void refreshSong() {
        updateTime(AppUtils.getMediaDuration(getApplicationContext(), mFileName));
        releaseMusic();
        playMedia();
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(mHomeKeyWatcher.receiver);
        releaseMusic();
        updateThread.interrupt();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (!isRelease) {
            releaseMusic();
        }
        AdManager.getInstance(this).showInterstitialWhenReady(this, new CallbackHandler() {
            @Override
            public void callbackCall() {
                finish();
            }
        }, AdManager.interstitialType);
    }

    /**
     * Guarded by isRelease, so repeated calls (Home, back and destroy can all arrive) free the
     * engine once. mState returns to 0, so the next play starts with the neutral preset.
     */
    public void releaseMusic() {
        if (!isRelease) {
            mState = 0;
            pauseMedia();
            release();
            positionBar.setProgress(0);
            isRelease = true;
        }
    }

    /**
     * A command can be handled by eventCompleted or by handleCommand, and both branch on the
     * command in message[0].
     */
    @SuppressLint("WrongConstant")
    @Override
    public void eventCompleted(String[] message) {
        // Map the command to a code first; the code is also written to the log
        int event;
        switch (message[0]) {
            case "RENAME":
                event = 1;
                break;
            case "RENAME2":
                event = 2;
                break;
            case "RENAME3":
                event = 3;
                break;
            case "RENAME4":
                event = 4;
                break;
            case "RENAME5":
                event = 5;
                break;
            case "VoiceChanger":
                event = 6;
                break;
            case "ClickItem":
                event = 7;
                break;
            case "ClickRecord":
                event = 8;
                break;
            case "SAVE_FILE":
                event = 9;
                break;
            case "MIC":
                event = 1111;
                break;
            default:
                event = 65535;
                break;
        }
        // "MIC" only shows a toast and returns before the log line.
        if (event == 1111) {
            Toast.makeText(getBaseContext(), "No Option", Toast.LENGTH_SHORT).show();
            return;
        }
        Log.e("p--1111", "eventCompleted: " + (char) event);
        switch (event) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                // Appends ".wav" in place, so the caller's array sees the changed name.
                message[1] = message[1] + ".wav";
                break;
            case 6:
                playMedia();
                break;
            case 7:
                // Throws NumberFormatException if message[1] is not an integer; onItemSelected
                // always sends a decimal position.
                mState = Integer.parseInt(message[1]);
                playMedia();
                break;
            case 8:
                // Switches to another file and restarts playback so the new path reaches a fresh
                // engine.
                mFileName = message[1];
                refreshSong();
                break;
            case 9:
                // The entered name goes to SaveFileTask with mode 2.
                new SaveFileTask(message[1], 2).execute();
                break;
            default:
                // All other commands, such as "Delete" or "OPEN_WITH", go to handleFileCommand.
                handleFileCommand(message);
                break;
        }
    }

    /**
     * Branches like eventCompleted but on the raw strings and with no "ClickItem" case, so a grid
     * selection sent here goes to handleFileCommand; "MIC" shows a long toast instead of a short
     * one.
     */
    public void handleCommand(String[] message) {
        switch (message[0]) {
            case "RENAME":
            case "RENAME2":
            case "RENAME3":
            case "RENAME4":
            case "RENAME5":
                message[1] = message[1] + ".wav";
                break;
            case "MIC":
                Toast.makeText(getBaseContext(), "No Option", Toast.LENGTH_LONG).show();
                break;
            case "VoiceChanger":
                playMedia();
                break;
            case "ClickRecord":
                mFileName = message[1];
                refreshSong();
                break;
            case "SAVE_FILE":
                new SaveFileTask(message[1], 2).execute();
                break;
            default:
                handleFileCommand(message);
                break;
        }
    }

    @SuppressLint("WrongConstant")
    private void handleFileCommand(String[] message) {
        if (message[0].equals(EffectNames.shareCommand)) {
            String path = message[1];
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.setType("audio/*");
            try {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
                    startActivity(Intent.createChooser(shareIntent, "Share with..."));
                } else {
                    Uri contentUri = FileProvider.getUriForFile(MainActivity.this, "com.melneren.honey.voice.provider", new File(path));
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                    startActivity(Intent.createChooser(shareIntent, "Share with..."));
                }

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show();
            }

        } else if (message[0].equals("Properties")) {

            // Reads the duration from metadata and formats the size.
            File selectedFile = new File(message[1]);
            String name = selectedFile.getName();
            String path = selectedFile.getPath();

            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(selectedFile.getAbsolutePath());
                String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

                if (time != null) {
                    long timeInMillisec = Long.parseLong(time);

                    // For example, 125000 ms gives 2 minutes and 125 − 120 = 5 seconds, so
                    // "02:05".
                    String duration = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(timeInMillisec),
                            TimeUnit.MILLISECONDS.toSeconds(timeInMillisec)
                                    - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeInMillisec)));


                }
                // The retriever is released on both the success and the failure path.
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }

            long length = selectedFile.length();

            double value = length / (1024.0 * 1024);
            DecimalFormat df = new DecimalFormat("0.00");
            String size;

            // 1572864 bytes is 1.5 MiB, giving "1.50 MB"; 512000 bytes is about 0.488 MiB, giving
            // "500.00 KB". A file of exactly 1048576 bytes has value 1, which matches neither of
            // the first two tests, so it prints as "1048576.00 Bytes".
            if (value > 1) {
                size = df.format(value) + " MB";
            } else if (value < 1 && value > 0.001) {
                size = df.format(value * 1024) + " KB";
            } else {
                size = df.format(length) + " Bytes";
            }

        } else if (message[0].equals("OPEN_WITH")) {
            String path = message[1];
            Intent intent = new Intent();
            try {
                intent.setAction(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setType("*/*");
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    // setDataAndType replaces the type set above; both branches open a chooser
                    // with a wildcard type.
                    intent.setDataAndType(Uri.fromFile(new File(path)), "*/*");
                    startActivity(Intent.createChooser(intent, "Open with..."));
                } else {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(FileProvider.getUriForFile(MainActivity.this, "com.melneren.honey.voice.provider", new File(path)), "*/*");
                    startActivity(Intent.createChooser(intent, "Open with..."));
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_LONG).show();
            }
        } else if (message[0].equals("Rename123")) {
            // The first rename step keeps the full original path in mName and opens the name
            // dialog. "Rename123456" must come after it, because it reads mName.
            mName = message[1];
            saveFile(100, new File(message[1]).getName());
        } else if (message[0].equals("Rename123456")) {
            String path = mName;
            // Keeps the original folder and swaps the file name: mName "/m/a.wav" with input "b"
            // gives "/m/b.wav". The ".wav" check ignores case, so "b.WAV" is kept as it is.
            path = path.substring(0, path.lastIndexOf("/")) + "/" + message[1];
            if (!path.toLowerCase().endsWith(".wav")) {
                path = path + ".wav";
            }
            File outputFile = new File(mName);
            outputFile.renameTo(new File(path));
            new ShowListTask(this, this, this, this, this).execute();
        } else if (message[0].equals("Delete")) {
            // Deletes the path (recursively for a directory) and then rebuilds the grid.
            AppUtils.deleteRecursive(new File(message[1]));
            new ShowListTask(this, this, this, this, this).execute();
        }


    }

    /**
     * Turns the seven stored slider values into engine parameters in the same index order as
     * getEffect. The integer result is divided before the float cast for tempo and pitch. Tempo:
     * 60/5 = 12, which is over 10, so 2.0; 30/5 = 6, so 0.6. Pitch: 48/4 − 12.5 = −0.5. Bass 30
     * gives 3.0, which is under 5, so 0.6; 80 gives 8.0, so 4.0. Treble and mid use the same
     * split. Volume 70 gives 7, which is over 5, so 2.0.
     */
    public float[] processToItem() {
        float[] effect = {1.0f, 0.0f, 1.0f, 0.0f, 1.0f, 1.0f, 1.0f};
        effect[0] = (float) (AppUtils.getPreferenceInt(getApplicationContext(), "sbTempo") / 5);
        effect[1] = (float) (AppUtils.getPreferenceInt(getApplicationContext(), "sbPitch") / 4) - 12.5f;
        effect[2] = (float) (AppUtils.getPreferenceInt(getApplicationContext(), "sbBass")) / 10.0f;
        effect[3] = (float) (AppUtils.getPreferenceInt(getApplicationContext(), "sbReverb")) / 100.0f;
        effect[4] = (float) (AppUtils.getPreferenceInt(getApplicationContext(), "sbTreble")) / 10;
        effect[5] = (float) (AppUtils.getPreferenceInt(getApplicationContext(), "sbMid")) / 10;
        effect[6] = (float) (AppUtils.getPreferenceInt(getApplicationContext(), "sbVolume")) / 10;
        if (effect[0] > 10) {
            effect[0] = effect[0] - 10;
        } else {
            effect[0] = effect[0] / 10;
        }
        if (effect[2] < 5) {
            effect[2] = effect[2] / 5;
        } else {
            effect[2] = effect[2] - 4;
        }
        if (effect[4] < 5) {
            effect[4] = effect[4] / 5;
        } else {
            effect[4] = effect[4] - 4;
        }
        if (effect[5] < 5) {
            effect[5] = effect[5] / 5;
        } else {
            effect[5] = effect[5] - 4;
        }

        if (effect[6] > 5) {
            effect[6] = effect[6] - 5;
        } else {
            effect[6] = effect[6] / 5;
        }
        return effect;
    }

    /**
     * Starts from neutral values (tempo 1, pitch 0, bass 1, reverb 0, treble 1, mid 1, volume 1)
     * and overrides some of them for the preset index. Example: index 8 in the second table gives
     * {0.75, 6, 0.5, 0, 1, 1, 1}.
     */
    public float[] getEffect(int effectIndex) {
        float[] effect = {1.0f, 0.0f, 1.0f, 0.0f, 1.0f, 1.0f, 1.0f};
        int length = EffectNames.alternateEffectNames.length;
        // The same ad-flag test picks the name array in saveFile and ShowListTask, so indices here
        // must stay aligned with that choice. This table leaves 0, 4, 14, 17 and anything above 20
        // at the defaults.
        if (AdManager.adsEnabled == 1 && (AdManager.nativeEnabled == 1 || AdManager.customNativeEnabled == 1 || AdManager.placeholderFlag == 1)) {
            if (effectIndex == 1) {
                effect[1] = 10;
            } else if (effectIndex == 2) {
                effect[1] = -8;
            } else if (effectIndex == 3) {
                effect[1] = 6;
            } else if (effectIndex == 5) {
                effect[0] = 0.5f;
            } else if (effectIndex == 6) {
                effect[1] = 5;
            } else if (effectIndex == 7) {
                effect[1] = 10;
            } else if (effectIndex == 8) {
                effect[1] = -10;
                effect[0] = 0.5f;
            } else if (effectIndex == 9) {
                effect[0] = 0.75f;
                effect[1] = 6;
                effect[2] = 0.5f;
            } else if (effectIndex == 10) {
                effect[1] = 7;
            } else if (effectIndex == 11) {
                effect[6] = 2.0f;
            } else if (effectIndex == 12) {
                effect[6] = 0.3f;
            } else if (effectIndex == 13) {
                effect[1] = 10;
            } else if (effectIndex == 15) {
                effect[0] = 0.7f;
                effect[1] = -12;
            } else if (effectIndex == 16) {
                effect[6] = 1.3f;
            } else if (effectIndex == 18) {
                effect[2] = 1.3f;
                effect[4] = 0;
                effect[5] = 0;
            } else if (effectIndex == 19) {
                effect[2] = 0;
                effect[5] = 0;
            } else if (effectIndex == 20) {
                effect[2] = 0;
                effect[4] = 0;
                effect[5] = 1.3f;
            }
        } else {
            // This table leaves 0, 15 and anything above 18 at the defaults.
            if (effectIndex == 1) {
                effect[1] = 10;
            } else if (effectIndex == 2) {
                effect[1] = -8;
            } else if (effectIndex == 3) {
                effect[1] = 6;
            } else if (effectIndex == 4) {
                effect[0] = 0.5f;
            } else if (effectIndex == 5) {
                effect[1] = 5;
            } else if (effectIndex == 6) {
                effect[1] = 10;
            } else if (effectIndex == 7) {
                effect[1] = -10;
                effect[0] = 0.5f;
            } else if (effectIndex == 8) {
                effect[0] = 0.75f;
                effect[1] = 6;
                effect[2] = 0.5f;
            } else if (effectIndex == 9) {
                effect[1] = 7;
            } else if (effectIndex == 10) {
                effect[6] = 2.0f;
            } else if (effectIndex == 11) {
                effect[6] = 0.3f;
            } else if (effectIndex == 12) {
                effect[1] = 10;
            } else if (effectIndex == 13) {
                effect[0] = 0.7f;
                effect[1] = -12;
            } else if (effectIndex == 14) {
                effect[6] = 1.3f;
            } else if (effectIndex == 16) {
                effect[2] = 1.3f;
                effect[4] = 0;
                effect[5] = 0;
            } else if (effectIndex == 17) {
                effect[2] = 0;
                effect[5] = 0;
            } else if (effectIndex == 18) {
                effect[2] = 0;
                effect[4] = 0;
                effect[5] = 1.3f;
            }
        }

        return effect;
    }

    @SuppressLint("WrongConstant")
    public void initMediaPlayer() {
        // The effect values are computed before the branch because both the create call and the
        // live-change call need them.
        float[] effect = getEffect(mState);
        if (isRelease) {
            isRelease = false;
            AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(AUDIO_SERVICE);
            // The output sample rate comes back as a string property and is parsed to an int. A
            // parse exception here is caught in playMedia.
            String sampleRate = audioManager.getProperty("android.media.property.OUTPUT_SAMPLE_RATE");
            int outputSampleRate = Integer.parseInt(sampleRate);
            int bufferSize = 5000;
            // mState is passed as a float in the state argument.
            SuperpoweredExample(outputSampleRate, bufferSize, mFileName, effect[0], effect[1], effect[2], effect[3], effect[4], effect[5], effect[6], mState);
        } else {
            // Engine already exists: only the parameters change, so switching presets does not
            // restart the file.
            ChangeState(effect[0], effect[1], effect[2], effect[3], effect[4], effect[5], effect[6], mState);
        }
    }


    @SuppressLint("WrongConstant")
    private void saveFile(int i, String name) {
        File file = new File(mFileName);
        Log.d("path", mFileName);
        String baseName;
        if (file.getName().contains(".")) {
            baseName = file.getName().substring(0, file.getName().lastIndexOf('.')) + "_";
        } else {
            baseName = file.getName();
        }
        if (mState >= 0) {
            if (AdManager.adsEnabled == 1 && (AdManager.nativeEnabled == 1 || AdManager.customNativeEnabled == 1 || AdManager.placeholderFlag == 1)) {
                baseName = baseName + EffectNames.alternateEffectNames[mState];
            } else {
                baseName = baseName + EffectNames.effectNames[mState];
            }
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd_HH-mm");
        String defaultFileName = baseName + "_" + simpleDateFormat.format(new Date());
        InputDialog inputDialog = new InputDialog(MainActivity.this);
        inputDialog.title = "File Name";
        inputDialog.titleColor = "#EE2195D5";
        inputDialog.buttonColor = "#EE2195D5";
        inputDialog.text = defaultFileName;
        // The listeners are static fields on InputDialog and are replaced on every call. A
        // non-empty name goes back through editorHandler as "SAVE_FILE" and reaches SaveFileTask.
        InputDialog.positiveListener = new DialogClickListener() {
            @Override
            public void onClick(String result) {
                if (result.equals("")) {
                    nameEmpty = true;
                    Toast.makeText(MainActivity.this, "Please Enter File Name", Toast.LENGTH_SHORT).show();

                } else {
                    nameEmpty = false;
                    AppUtils.editorHandler.eventCompleted(new String[]{"SAVE_FILE", result});
                }
            }
        };
        InputDialog.negativeListener = new DialogClickListener() {
            @Override
            public void onClick(String result) {
            }
        };
        // The dialog is built on InputDialog.context, a static field on InputDialog, rather than
        // directly on this activity.
        Dialog dialog = new Dialog(InputDialog.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.cvc_texteditdialog);
        ImageView negativeBtn = dialog.findViewById(R.id.negativeBtn);
        ImageView positiveBtn = dialog.findViewById(R.id.positiveBtn);
        EditText editText = dialog.findViewById(R.id.packname);
        editText.setText(inputDialog.text);
        ((TextView) dialog.findViewById(R.id.title)).setText(inputDialog.title);
        if (InputDialog.positiveListener != null) {
            Log.e("====", "saveFile: " + editText.getText().toString());
            positiveBtn.setOnClickListener(new InputDialog.PositiveClick(editText, dialog));
        }
        if (InputDialog.negativeListener != null) {
            negativeBtn.setVisibility(View.VISIBLE);
            negativeBtn.setOnClickListener(new InputDialog.NegativeClick(dialog));
        }
        // Clearing these window flags and forcing the soft input visible lets the keyboard open on
        // the name field straight away.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        editText.requestFocus();
        dialog.show();
        // Playback is paused once the dialog is on screen.
        if (isPlaying) {
            pauseMedia();
        }
    }

    /**
     * Shows a spinner in the grid's place while listItems is rebuilt, then installs the adapter
     * over effectItems in a three-column grid.
     */
    public class ShowListTask extends AsyncTask<Void, Void, Void> {

        public ProgressBar progressBar;

        private ShowListTask() {
        }

        public ShowListTask(MainActivity activity1, MainActivity activity2, MainActivity activity3,
                MainActivity activity4, MainActivity activity5) {
            this();
        }

        @Override
        public void onPreExecute() {
            // listItems is recreated on the UI thread before doInBackground fills it.
            listItems = new ArrayList<>();
            progressBar = new ProgressBar(MainActivity.this);
            progressBar.setVisibility(View.VISIBLE);
            ((ViewGroup) effectGrid.getParent()).addView(progressBar, ((ViewGroup) effectGrid.getParent()).indexOfChild(effectGrid));
            effectGrid.setVisibility(View.GONE);
        }

        @Override
        public Void doInBackground(Void... params) {
            // Adds one ListItem per name in whichever name array the ad flags select.
            int i = 0;
            if (AdManager.adsEnabled == 1 && (AdManager.nativeEnabled == 1 || AdManager.customNativeEnabled == 1 || AdManager.placeholderFlag == 1)) {
                while (true) {
                    String[] names = EffectNames.alternateEffectNames;
                    if (i >= names.length) {
                        break;
                    }
                    ListItem item = new ListItem();
                    String name = names[i];
                    listItems.add(item);

                    i++;
                }
            } else {
                while (true) {
                    String[] names = EffectNames.effectNames;
                    if (i >= names.length) {
                        break;
                    }
                    ListItem item = new ListItem();
                    String name = names[i];
                    listItems.add(item);

                    i++;
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            if (!misRecordPage) {

                ImageAdapter adapter = new ImageAdapter(MainActivity.this, effectItems, MainActivity.this);
                final GridLayoutManager manager = new GridLayoutManager(MainActivity.this, 3);
                adapter.setHasStableIds(true);
                manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // Items of view type 0 take one column and type 1 spans the whole row of
                        // 3; any other type returns -1.
                        switch (adapter.getItemViewType(position)) {
                            case 0:
                                return 1;
                            case 1:
                                return manager.getSpanCount();
                        }
                        return -1;
                    }
                });
                effectGrid.setAdapter(adapter);
                effectGrid.setLayoutManager(manager);
                effectGrid.setVisibility(View.VISIBLE);
                ((ViewGroup) progressBar.getParent()).removeView(progressBar);
            }
        }
    }

    public class SaveFileTask extends AsyncTask<Void, String, String> {
        public String fileName;
        public int state;


        public SaveFileTask(String name, int mode) {
            fileName = name;
            state = mode;
        }

        @Override
        public void onPreExecute() {
        }

        @Override
        public String doInBackground(Void... params) {
            // Creates Music/<app_name>/ if needed and then writes the processed audio there as an
            // .mp3. For example, fileName "voice_Kid" gives ".../Music/<app_name>/voice_Kid.mp3".
            // The source is always the current mFileName.
            File dir = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_MUSIC).toString() + "/" + getString(R.string.app_name) + "/");
            if (!dir.exists()) {
                dir.mkdirs();
            }

            String path = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_MUSIC).toString() + "/" + getString(R.string.app_name) + "/";
            String savePath = path + fileName + ".mp3";
            SaveRecord(mFileName, savePath);
            return savePath;
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onPostExecute(String result) {
            // Stores the saved path in the static AudioPaths.path and, after the interstitial
            // callback, opens the share screen.
            Context context = getApplication();
            CharSequence text = "Saved! File in: " + result;
            Toast.makeText(MainActivity.this, "Saved Successfully", Toast.LENGTH_SHORT).show();
            AudioPaths.path = result;
            String name = result.substring(result.lastIndexOf("/") + 1);
            AdManager.getInstance(MainActivity.this).showInterstitialIfEnabled(MainActivity.this, new CallbackHandler() {
                @Override
                public void callbackCall() {
                    startActivity(new Intent(MainActivity.this, CVC_ShareActivity.class));
                }
            }, AdManager.interstitialType);
        }
    }

    private void updateTime(int duration) {
        int playerDuration = duration / 1000;
        String min = String.valueOf(playerDuration / 60);
        String sec = String.valueOf(playerDuration % 60);
    }

    /**
     * Formats milliseconds as zero-padded mm:ss: 65432 gives 65 seconds, so "01:05". Both parts
     * always have at least one digit, so the colon is always written; 6000 seconds or more gives
     * three-digit minutes, as in "100:00".
     */
    private void showTime(int duration) {
        int playerDuration = duration / 1000;
        String min = String.valueOf(playerDuration / 60);
        String sec = String.valueOf(playerDuration % 60);
        if (min.length() == 1) {
            min = "0" + min;
        }
        if (sec.length() == 1) {
            sec = "0" + sec;
        }
        this.tvTime.setText(min.length() > 0 ? min + ":" : "");
        this.tvTime.append(sec.length() <= 0 ? "00:00" : sec);
    }

}
