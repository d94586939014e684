package listener;

import android.media.MediaPlayer;

import com.melneren.honey.voice.AppContent.bactivity.CVC_StartRecord;

/**
 * Ends the recording's playback when it has played to the end.
 */
public class RecordCompletionListener implements MediaPlayer.OnCompletionListener {
    private final CVC_StartRecord activity;

    public RecordCompletionListener(CVC_StartRecord activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Same cleanup as on error, so playback always ends through stopPlayback.
        activity.stopPlayback();
    }
}
