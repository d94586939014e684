/*
 * Reacts to the end of effect processing for a VoicePresenter. stop closes the progress dialog,
 * clears EffectAdapter.processing and frees the player. start does the same and then plays the
 * processed temp file from the cache. When that playback ends or fails, the presenter's audio goes
 * back to idle.
 */
package app.voice;

import com.melneren.honey.voice.AppContent.bLocalAudio.VoiceChangeActivity;

public class ProcessController implements ProcessListener {
    public final VoicePresenter presenter;

    public ProcessController(VoicePresenter presenter) {

        this.presenter = presenter;
    }

    @Override
    public void stop() {
        // Needs processingDialog to be set on the presenter before either method runs.
        if (presenter.processingDialog.isShowing()) {
            presenter.processingDialog.dismiss();
        }
        EffectAdapter.processing = false;
        presenter.releasePlayer();
    }

    @Override
    public void start() {
        presenter.releasePlayer();
        EffectAdapter.processing = false;
        presenter.processingDialog.dismiss();
        presenter.player = new AudioPlayer();
        // Assumes host is a VoiceChangeActivity; another host type throws ClassCastException.
        presenter.player.source = VoicePresenter.getTempFilePath(((VoiceChangeActivity) presenter.host));
        presenter.player.listener = new AudioPlayer.PlayerListener() {
            public void onReady() {
                // Playback begins as soon as the asynchronous prepare completes.
                presenter.player.play();
            }

            public void onPlay() {
            }

            public void onComplete() {
                presenter.resetAudio(presenter.audio);
                presenter.playing = false;
                boolean clipping = ((VoiceChangeActivity) presenter.host).clipOptions.enabled;
            }

            public void onError(int errCode) {
                presenter.resetAudio(presenter.audio);
            }
        };
        presenter.player.prepare();
    }
}
