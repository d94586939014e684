/*
 * Wraps one MediaPlayer for a single file path and reports its progress through PlayerListener. A
 * caller sets source and listener, calls prepare, and usually calls play from onReady. play does
 * nothing until onPrepared has set prepared. Each prepare discards the previous player, so at most
 * one MediaPlayer lives in an instance.
 */
package app.voice;

import android.media.MediaPlayer;
import android.text.TextUtils;

import java.io.File;

public class AudioPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener {

    public MediaPlayer player;
    public boolean prepared;
    public String source;
    public PlayerListener listener;

    public interface PlayerListener {
        void onPlay();

        void onReady();

        void onComplete();

        void onError(int errCode);
    }

    /**
     * Starts a player only once it is prepared; an exception from start is reported as -10003.
     */
    public void play() {
        try {
            if (player != null &&prepared  ) {
                player.start();
                if (listener != null) {
                    listener.onPlay();
                }
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onError(-10003);
            }
        }
    }

    /**
     * An empty source fails at once with -10001; an exception while building or configuring the
     * player is reported as -10002.
     */
    public void prepare() {
        if (TextUtils.isEmpty(source)) {
            if (listener != null) {
                listener.onError(-10001);
            }
            return;
        }
        // Frees the earlier player and clears prepared, so play cannot start a stale instance.
        release();
        try {
            player = new MediaPlayer();
            player.setDataSource(source);
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
            player.setOnErrorListener(this);

            // Preparation finishes later in a player callback, which lands in onPrepared or
            // onError.
            player.prepareAsync();
            int audioSessionId =player.getAudioSessionId();
        } catch (Exception e) {
            StringBuffer sb = new StringBuffer();
            sb.append(e.getMessage());
            sb.append("/").append(source);
            File file = new File(source);
            sb.append("/").append(file.exists());
            sb.append("/").append(file.length());
            if (listener != null) {
                listener.onError(-10002);
            }
        }
    }

    public void release() {
        prepared = false;
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (listener != null) {
            listener.onComplete();
        }
    }

    /**
     * Forwards the platform error code and returns true to mark it handled, so MediaPlayer does
     * not also call onCompletion.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (listener == null) {
            return true;
        }
        listener.onError(what);
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        if (listener != null) {
            listener.onReady();
        }
    }
}
