/*
 * Tests the call-voice screen, reached from Calling_btn_activity, in incoming and outgoing mode.
 * Choosing a voice should mark its view with the incominglayout background and set exactly one of
 * four boolean prefs. It should also replace that voice's MediaPlayer with a new one that plays
 * the matching raw sound, and end the old player. Incoming mode uses the prefs file "checkbox"
 * with keys isLogin1..4, and outgoing uses "checkbox1" with isLog1..4. A second test checks that
 * pause ends all four players and resume prepares new ones.
 */
package com.melneren.honey.voice.AppContent.bactivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.View;

import com.melneren.honey.voice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CallVoicesTest {
    /**
     * VOICES and SOUNDS are parallel and indexed 0..3 in the same order as
     * call1Player..call4Player in player().
     */
    private static final int[] VOICES = {R.id.Lady, R.id.Alien, R.id.Monstor, R.id.Gentelman};
    private static final int[] SOUNDS = {R.raw.call1_prank, R.raw.call2_prank, R.raw.call3_prank, R.raw.call4_prank};

    @Test
    public void eachVoiceIsChosenRememberedAndPreviewedForIncomingAndOutgoing() {
        // Each data source reports a 1000 ms duration and 0 ms prepare delay, so the shadow
        // players can prepare and play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        chooseEach(R.id.incoming_call_setting, "checkbox", "isLogin");
        chooseEach(R.id.outgoing_call_setting, "checkbox1", "isLog");
        // the incoming choice (the last one, Gentelman) is kept apart from the outgoing one (Alien)
        assertMarked(open(R.id.incoming_call_setting), 3);
    }

    @Test
    public void theScreenLetsItsPlayersGoWhenLeftAndMakesNewOnesOnReturn() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ActivityController<Calling_activity> screen = Robolectric.buildActivity(Calling_activity.class).setup();
        MediaPlayer[] before = {screen.get().call1Player, screen.get().call2Player, screen.get().call3Player, screen.get().call4Player};
        screen.pause().resume();
        for (int voice = 0; voice < 4; voice++) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(before[voice]).getState());
            // The player is fetched again after resume, because resume is expected to swap in a
            // new instance.
            assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(player(screen.get(), voice)).getState());
        }
    }

    private void chooseEach(int modeButton, String prefs, String key) {
        Calling_activity screen = open(modeButton);
        // Outgoing uses a different order, ending on index 1 (Alien), so its last choice differs
        // from incoming's last choice, 3.
        int[] order = modeButton == R.id.incoming_call_setting ? new int[]{0, 1, 2, 3} : new int[]{3, 2, 0, 1};
        for (int voice : order) {
            // Captured before the click, because the click replaces the field. The old instance is
            // then checked to be in END.
            MediaPlayer before = player(screen, voice);
            screen.findViewById(VOICES[voice]).performClick();
            assertMarked(screen, voice);
            for (int i = 0; i < 4; i++) {
                // key + (i + 1) gives, for example, "isLog3" for i = 2. Only the chosen voice's
                // key may be true.
                assertEquals(i == voice, screen.getSharedPreferences(prefs, Context.MODE_PRIVATE).getBoolean(key + (i + 1), false));
            }
            MediaPlayer preview = player(screen, voice);
            assertEquals(SOUNDS[voice], shadowOf(preview).getSourceResId());
            assertTrue(preview.isPlaying());
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(before).getState());
        }
        // A newly opened screen still marks the last choice, so the mark is read back from prefs
        // rather than kept in memory.
        assertMarked(open(modeButton), order[3]);
    }

    private static Calling_activity open(int modeButton) {
        Calling_btn_activity hub = Robolectric.buildActivity(Calling_btn_activity.class).setup().get();
        // Going through the hub lets the mode come from the intent the hub really builds.
        hub.findViewById(modeButton).performClick();
        Intent next = shadowOf(hub).getNextStartedActivity();
        return Robolectric.buildActivity(Calling_activity.class, next).setup().get();
    }

    private static void assertMarked(Calling_activity screen, int voice) {
        for (int i = 0; i < 4; i++) {
            Drawable background = screen.findViewById(VOICES[i]).getBackground();
            // A null background counts as 0. Only the chosen voice may carry incominglayout; every
            // other voice must not.
            assertEquals(i == voice ? R.drawable.incominglayout : 0, background == null ? 0 : shadowOf(background).getCreatedFromResId());
        }
    }

    private static MediaPlayer player(Calling_activity screen, int voice) {
        // The array is built on each call, so it reflects the fields as they are now, after any
        // click has replaced one.
        return new MediaPlayer[]{screen.call1Player, screen.call2Player, screen.call3Player, screen.call4Player}[voice];
    }
}
