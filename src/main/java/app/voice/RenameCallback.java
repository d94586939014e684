/*
 * Holds the presenter and VoiceChangeActivity that NameInputDialog reads through a cast when it
 * saves a named effect.
 */
package app.voice;

import com.melneren.honey.voice.AppContent.bLocalAudio.VoiceChangeActivity;

public class RenameCallback implements NameInputDialog.NameDialogListener {

    public final VoiceChangeActivity activity;
    public final VoicePresenter presenter;

    public RenameCallback(VoicePresenter presenter, VoiceChangeActivity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

}
