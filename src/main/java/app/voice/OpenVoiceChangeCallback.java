/*
 * Ad-flow callback that opens VoiceChangeActivity from the stored activity and passes the chosen
 * AudioFile as the "AUDIO" intent extra. Nothing happens until callbackCall runs.
 */
package app.voice;

import android.app.Activity;
import android.content.Intent;

import com.melneren.honey.voice.AppContent.bLocalAudio.VoiceChangeActivity;

import ads.promo.CallbackHandler;

public class OpenVoiceChangeCallback implements CallbackHandler {
    public final AudioFile audio;
    public final Activity activity;

    public OpenVoiceChangeCallback(Activity activity, AudioFile audio) {
        this.activity = activity;
        this.audio = audio;
    }

    @Override
    public void callbackCall() {
        Intent intent = new Intent(activity, VoiceChangeActivity.class);
        intent.putExtra("AUDIO", audio);
        activity.startActivity(intent);
    }
}
