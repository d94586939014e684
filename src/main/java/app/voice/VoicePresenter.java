/*
 * Drives preview playback of one AudioFile for a VoiceChangeActivity host. preview returns the
 * previous clip to idle, marks the new one as playing and starts a fresh AudioPlayer on its path.
 * When playback ends or fails, the clip goes back to idle. At most one player exists at a time,
 * because each start releases the last one. The processing dialog and the temp path are shared
 * with ProcessController.
 */
package app.voice;

import android.content.Context;
import android.content.ContextWrapper;

import com.melneren.honey.voice.AppContent.bLocalAudio.VoiceChangeActivity;

import ads.promo.AppUtils;

import java.io.File;

public class VoicePresenter {

    public final ActivityHost host;
    public boolean playing = false;
    public AudioPlayer player;
    public AudioFile audio;

    public NameInputDialog renameDialog;
    public ProcessingDialog processingDialog;

    public String outputPath;

    public String effectName;

    public VoicePresenter(ActivityHost host) {
        this.host = host;
    }

    public void preview(AudioFile audio) {
        // A null clip leaves the current playback untouched.
        if (audio == null) return;
        if (this.audio != null) {
            resetAudio(this.audio);
        }
        this.audio = audio;
        // marks the clip as playing
        audio.state = 2;
        releasePlayer();
        player = new AudioPlayer();
        player.source = audio.path;
        player.listener = new AudioPlayer.PlayerListener() {
            public void onPlay() {
            }

            public void onReady() {
                player.play();
            }

            public void onComplete() {
                resetAudio(VoicePresenter.this.audio);
                playing = false;
                boolean clipping = ((VoiceChangeActivity) host).clipOptions.enabled;
            }

            public void onError(int code) {
                resetAudio(VoicePresenter.this.audio);
            }
        };
        player.prepare();
    }

    /**
     * Needs audio to be set; preview on the same clip first resets it and then restarts it with a
     * new player.
     */
    public final void refreshView() {
        ((VoiceChangeActivity) host).titleView.setText(audio.title);
        ((VoiceChangeActivity) host).durationView.setText(AppUtils.formatDuration(audio.duration));
        preview(audio);
    }

    /**
     * Null is ignored; otherwise the clip returns to idle and the current player is released,
     * whichever clip it was playing.
     */
    public void resetAudio(AudioFile audio) {
        if (audio != null) {
            // back to the idle state
            audio.state = 1;
            releasePlayer();
        }
    }


    public final void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Cache file path for the processed output, the same name on every call; ProcessController
     * plays the file from here.
     */
    public static String getTempFilePath(Context context)
    {
        return new File(new ContextWrapper(context.getApplicationContext()).getCacheDir(), "tempEffect.mp3").getPath();
    }
}
