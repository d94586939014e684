package app.voice;

import com.melneren.honey.voice.AppContent.bactivity.CVC_MainActivity;
import com.melneren.honey.voice.R;

/**
 * Holds one ContentSource, fixed at construction.
 */
public class ContentWrapper {

    public final ContentSource source;


    public ContentWrapper(ContentSource source) {
        this.source = source;
    }

    /** The voice-change button opens option 5, the pick-a-file screen, like the other home buttons do theirs. */
    public void handleClick(int viewId) {
        if (viewId == R.id.btn_voiceChange) {
            ((CVC_MainActivity) source).requestPermissionAndOpen(5, CVC_MainActivity.ZERO);
        }
    }

    /** Nothing posts the play event yet, and no player is on the home screen: nothing to play. */
    public void playNextSong(PlayEvent event) {
    }
}
