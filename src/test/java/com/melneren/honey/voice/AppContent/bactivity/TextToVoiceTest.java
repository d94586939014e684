/*
 * Tests TextToVoiceActivity against Robolectric's text-to-speech shadow. start() builds the
 * screen, reports the engine ready and makes file synthesis succeed, which every test relies on.
 * Typed text should be spoken, then saved as a timestamped .mp3 under the app's external
 * Music/CallVoiceChanger folder and opened once in MainActivity. Empty or blank input should only
 * show a toast. Destroying the screen should shut the engine down.
 */
package com.melneren.honey.voice.AppContent.bactivity;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.widget.EditText;

import com.melneren.honey.voice.R;
import com.pelvevex.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TextToVoiceTest {
    private TextToVoiceActivity screen;
    private ShadowTextToSpeech engine;

    @Before
    public void start() {
        screen = Robolectric.buildActivity(TextToVoiceActivity.class).setup().get();
        engine = shadowOf(screen.tts);
        // The test calls the init listener directly with SUCCESS, so the screen treats the engine
        // as ready.
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // the engine writes the file and reports the utterance done
        engine.simulateSynthesizeToFileResult(TextToSpeech.SUCCESS);
    }

    @Test
    public void typedTextIsSpokenSavedAndOpenedInTheEditor() {
        ((EditText) screen.findViewById(R.id.edt_input)).setText("Hello from the test");
        screen.findViewById(R.id.img_play).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Hello from the test", engine.getLastSpokenText());

        screen.findViewById(R.id.bt_next).performClick();
        screen.findViewById(R.id.bt_next).performClick(); // within the second: ignored
        File saved = engine.getLastSynthesizeToFile();
        assertEquals("Hello from the test", engine.getLastSynthesizeToFileText());
        assertTrue(saved.exists());
        // The name must be TextVoice_, an 8-digit date, _, a 6-digit time, then .mp3.
        assertTrue(saved.getName().matches("TextVoice_\\d{8}_\\d{6}\\.mp3"));
        assertEquals(screen.getExternalFilesDir("Music/CallVoiceChanger"), saved.getParentFile());
        // The progress dialog shown while saving must be gone once the result arrives.
        assertFalse(screen.progressDialog.isShowing());

        Intent editor = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(saved.getPath(), editor.getStringExtra("filepath"));
        // Only one editor launch is queued, which confirms the second tap was ignored.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void emptyTextIsRefused() {
        // With the field left empty, play only toasts, so nothing is spoken.
        screen.findViewById(R.id.img_play).performClick();
        assertEquals("Please Enter Text First", ShadowToast.getTextOfLatestToast());
        assertNull(engine.getLastSpokenText());

        ((EditText) screen.findViewById(R.id.edt_input)).setText("   ");
        // Spaces alone count as empty for saving, so no file is written and no screen starts.
        screen.findViewById(R.id.bt_next).performClick();
        assertEquals("Please Input Your Text Before!", ShadowToast.getTextOfLatestToast());
        assertNull(engine.getLastSynthesizeToFile());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void leavingTheScreenShutsTheEngineDown() {
        // A separate controller is built because start() keeps no controller for its own screen,
        // and one is needed to destroy it.
        ActivityController<TextToVoiceActivity> visit = Robolectric.buildActivity(TextToVoiceActivity.class).setup();
        visit.pause().stop().destroy();
        assertTrue(shadowOf(visit.get().tts).isShutdown());
    }
}
