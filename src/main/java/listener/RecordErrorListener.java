/*
 * Stops the recording's playback in the record screen when the media player reports an error.
 */
package listener;

import android.media.MediaPlayer;

import com.melneren.honey.voice.AppContent.bactivity.CVC_StartRecord;

/**
 * Ends the recording's playback when the player reports an error.
 */
public class RecordErrorListener implements MediaPlayer.OnErrorListener {
    private final CVC_StartRecord activity;

    public RecordErrorListener(CVC_StartRecord activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        activity.stopPlayback();
        // Returning true marks the error as handled, so MediaPlayer does not then call its
        // completion listener as well.
        return true;
    }
}
