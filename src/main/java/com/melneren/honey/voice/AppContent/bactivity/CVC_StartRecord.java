/*
 * Records microphone audio to a timestamped file under the public Music folder, shows an elapsed
 * mm:ss timer, and lets the user play the take back or open MainActivity with its path. A single
 * button toggles recording. Starting builds a MediaRecorder and posts timerRunnable on
 * timerHandler. Stopping stops and releases the recorder, removes the runnable and reveals the
 * play and next buttons. Playback uses one lazily built MediaPlayer, which stopPlayback releases
 * on every record toggle, onPause and onDestroy. filePath always holds the latest take started,
 * and both playback and the next button read it.
 */
package com.melneren.honey.voice.AppContent.bactivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.melneren.honey.voice.R;
import com.pelvevex.activity.MainActivity;

import base.AppBaseActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import ads.promo.AdManager;
import ads.promo.CallbackHandler;
import util.TextBuilder;
import listener.RecordCompletionListener;
import listener.RecordErrorListener;

public class CVC_StartRecord extends AppBaseActivity {

    /**
     * Null until the first play tap; stopPlayback releases and nulls it, so the play that follows
     * builds a new player.
     */
    public MediaPlayer mediaPlayer;
    /**
     * A new recorder is built for each take; stop and release are reached only through the
     * isRecording branches.
     */
    public MediaRecorder mediaRecorder;
    public ImageView playButton, nextButton, stopButton, startButton, stickImage;
    public RelativeLayout recordButton;
    /**
     * isRecording turns true only after start() succeeds, so a failed start leaves the toggle in
     * its idle branch.
     */
    public boolean isPlayingAudio = false, isRecording = false;
    public String fileName, filePath;
    public TextView timerText;
    /**
     * startTimeMillis ends up on the uptime clock, which is the base timerRunnable subtracts from.
     */
    public long startTimeMillis, elapsedMillis, recordedMillis = 0L;
    public int seconds, minutes;
    public Handler timerHandler;
    public LottieAnimationView lottiePlayAnimation;
    /**
     * Releases rather than pauses, so later playback restarts from the beginning. It also resets
     * the icon and animation when nothing was playing, which clears a paused-playback display
     * before recording.
     */
    public void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        isPlayingAudio = false;
        playButton.setImageResource(R.drawable.ic_play_record);
        lottiePlayAnimation.pauseAnimation();
    }

    public ImageView backButton;

    @Override
    public void onBackPressed() {
        // A running recording is not stopped here; onDestroy stops it once the callback's finish
        // takes effect.
        AdManager.getInstance(this).showInterstitialWhenReady(CVC_StartRecord.this, new CallbackHandler() {
            @Override
            public void callbackCall() {
                finish();
            }
        }, AdManager.interstitialType);
    }

    /**
     * The play button starts gone and the next button invisible; both appear only after a
     * recording is stopped.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.cvc_recordstart);
        TextView headerTitle = (TextView) findViewById(R.id.header_title);
        headerTitle.setText("Audio Recording");
        headerTitle.setSelected(true);
        AdManager.getInstance(CVC_StartRecord.this).showNativeAd(CVC_StartRecord.this,(ViewGroup) findViewById(R.id.native_container),((ImageView) findViewById(R.id.native_space_img)),1);
        AdManager.getInstance(CVC_StartRecord.this).showBanner(CVC_StartRecord.this,(ViewGroup) findViewById(R.id.banner_container));
        backButton = (ImageView) findViewById(R.id.iv_back);
        lottiePlayAnimation = findViewById(R.id.lottie_play);
        stickImage = findViewById(R.id.stick_image);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        playButton = (ImageView) findViewById(R.id.lyt_play);
        nextButton = (ImageView) findViewById(R.id.lyt_next);
        recordButton = (RelativeLayout) findViewById(R.id.tv_message);
        stopButton = (ImageView) findViewById(R.id.stoprecording);
        startButton = (ImageView) findViewById(R.id.startrecording);
        playButton.setVisibility(View.GONE);
        nextButton.setVisibility(View.INVISIBLE);
        timerText = findViewById(R.id.tv_record);
        timerHandler = new Handler();
        recordButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {

                // Playback is stopped on every toggle, so the player and the recorder are never
                // active at the same time.
                stopPlayback();

                if (isRecording) {
                    stopButton.setVisibility(View.GONE);
                    startButton.setVisibility(View.VISIBLE);
                    lottiePlayAnimation.pauseAnimation();
                    isRecording = false;
                    nextButton.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                    // stop() throws if nothing was captured, for example a very short recording;
                    // the exception is ignored and the recorder is released either way.
                    try {
                        mediaRecorder.stop();
                    } catch (Exception e) {
                    }
                    mediaRecorder.release();

                    timerHandler.removeCallbacks(timerRunnable);

                } else {
                    stickImage.setVisibility(View.GONE);
                    lottiePlayAnimation.setVisibility(View.VISIBLE);
                    lottiePlayAnimation.playAnimation();
                    stopButton.setVisibility(View.VISIBLE);
                    startButton.setVisibility(View.GONE);
                    playButton.setVisibility(View.GONE);
                    nextButton.setVisibility(View.INVISIBLE);
                    Date time;
                    // The folder is Music/<app name>/ in public storage; mkdirs creates any
                    // missing parents, and its result is not checked.
                    File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).toString() + "/" + getString(R.string.app_name) + "/");
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    time = Calendar.getInstance().getTime();


                    // The name joins "Recording_", a yyyyMMddHHmmss stamp of the current time and
                    // ".ogg", so two takes started in the same second get the same name.
                    fileName = TextBuilder.start("Recording_").append(new SimpleDateFormat("yyyyMMddHHmmss").format(time)).append(".ogg").toString();
                    filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).toString() + "/" + getString(R.string.app_name) + "/" + fileName;

                    TranslateAnimation animation = new TranslateAnimation(0, 1000, 0, 0);
                    animation.setDuration(20000);
                    animation.setRepeatCount(0);
                    animation.setInterpolator(new LinearInterpolator());
                    animation.setFillAfter(true);

                    // The setters run in the order MediaRecorder requires: audio source, then
                    // output format, then output file and encoder, all before prepare.
                    mediaRecorder = new MediaRecorder();
                    mediaRecorder.reset();
                    mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                    mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                    mediaRecorder.setOutputFile(filePath);
                    mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                    try {
                        mediaRecorder.prepare();
                        mediaRecorder.start();
                    } catch (IOException | RuntimeException ex) {
                        ex.printStackTrace();
                        Log.e("nora", ex.toString());
                        // Nothing is recorded: the recorder is let go and the screen stays idle.
                        mediaRecorder.release();
                        lottiePlayAnimation.pauseAnimation();
                        stopButton.setVisibility(View.GONE);
                        startButton.setVisibility(View.VISIBLE);
                        Toast.makeText(CVC_StartRecord.this, "Recording failed", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The uptime value below replaces this wall-clock one, so the timer is not
                    // affected by changes to the device clock.
                    startTimeMillis = System.currentTimeMillis();
                    isRecording = true;

                    startTimeMillis = SystemClock.uptimeMillis();
                    // With a zero delay the first tick runs as soon as the main looper is free.
                    timerHandler.postDelayed(timerRunnable, 0);

                }
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.getInstance(CVC_StartRecord.this).showInterstitialIfEnabled(CVC_StartRecord.this, new CallbackHandler() {
                    @Override
                    public void callbackCall() {
                        // filePath is read when the callback runs, so the extra names the most
                        // recent take.
                        startActivity(new Intent(CVC_StartRecord.this, MainActivity.class).putExtra("filepath", filePath));
                    }
                }, AdManager.interstitialType);
            }
        });
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap while playing pauses instead of releasing, so the next tap resumes from
                // the same position through start().
                if (isPlayingAudio) {
                    if (isPlayingAudio && mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        isPlayingAudio = false;
                    }

                    playButton.setImageResource(R.drawable.ic_play_record);
                    lottiePlayAnimation.pauseAnimation();

                } else {

                    // Nothing is played until a take has set filePath.
                    if (filePath == null || filePath.equals("") || isPlayingAudio) {

                    } else {
                        // The first play builds and prepares a player synchronously; later taps
                        // reuse it while it is paused.
                        if (mediaPlayer == null) {
                            try {
                                mediaPlayer = new MediaPlayer();
                                mediaPlayer.setDataSource(filePath);
                                mediaPlayer.prepare();
                                mediaPlayer.start();
                                isPlayingAudio = true;
                                mediaPlayer.setOnCompletionListener(new RecordCompletionListener(CVC_StartRecord.this));
                                mediaPlayer.setOnErrorListener(new RecordErrorListener(CVC_StartRecord.this));
                            } catch (IOException e) {
                                Log.d("===", "prepare() failed");
                                // The unprepared player is released and the play state kept.
                                stopPlayback();
                                return;
                            }
                        } else if (!mediaPlayer.isPlaying()) {
                            mediaPlayer.start();
                            isPlayingAudio = true;
                        }


                    }
                    playButton.setImageResource(R.drawable.ic_pause_record);
                    lottiePlayAnimation.playAnimation();
                }
            }
        });
    }

    // Updates the mm:ss recording timer and reschedules itself
    public Runnable timerRunnable = new Runnable() {
        @Override
        public final void run() {

            // Example: an elapsed 125400 ms gives 125 seconds, then 2 minutes and 5 seconds, shown
            // as "02:05". Minutes wrap at 60, so 3725000 ms also shows "02:05".
            elapsedMillis = SystemClock.uptimeMillis() - startTimeMillis;
            recordedMillis = elapsedMillis + 0L;

            seconds = (int) (recordedMillis / 1000);
            minutes = seconds / 60;
            seconds = seconds % 60;
            int hours = minutes / 60;
            minutes = minutes % 60;

            long milliseconds = recordedMillis % 1000L;

            timerText.setText(String.format("%02d", minutes) + ":"
                    + String.format("%02d", seconds));

            // A zero delay reposts the runnable at once, so the text updates on every looper pass
            // until removeCallbacks runs on stop or destroy.
            timerHandler.postDelayed(this, 0);
        }
    };

    @Override
    public void onPause() {
        super.onPause();

        // Only playback is stopped here; a recording keeps running while the screen is paused.
        stopPlayback();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        stopPlayback();
        // A recording still running when the screen goes is stopped, with its timer.
        if (isRecording) {
            timerHandler.removeCallbacks(timerRunnable);
            try {
                // stop() may throw when nothing was captured; the exception is ignored so that
                // release still runs.
                mediaRecorder.stop();
            } catch (Exception e) {
            }
            mediaRecorder.release();
        }
    }
}
