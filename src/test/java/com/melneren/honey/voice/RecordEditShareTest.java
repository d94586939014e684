/*
 * Drives the recording screen, the effects editor and the share screen end to end under
 * Robolectric, checking what each screen shows and which screen it starts next. The recording
 * tests fake time: the timer text comes from advancing the system clock, and playback length from
 * media info registered for a path before the play click. The editor test writes a generated WAV
 * into the public Music folder, opens the editor on it, picks an effect, seeks, lets playback end,
 * saves under a chosen name and follows the share intent into the share screen. Helpers idle the
 * main looper, open the editor once its grid has an adapter, and build the WAV bytes.
 */
package com.melneren.honey.voice;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melneren.honey.voice.AppContent.bactivity.CVC_ShareActivity;
import com.melneren.honey.voice.AppContent.bactivity.CVC_StartRecord;
import com.pelvevex.activity.MainActivity;

import ads.promo.AdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Record (issue 5), then the effects editor with the native engine stand-in and the share screen
 * (issue 6). One class: the engine library can be loaded by one sandbox only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordEditShareTest.OutputRate.class)
public class RecordEditShareTest {

    /** The host has no audio hardware: the device's output sample rate. */
    @Implements(className = "android.media.AudioSystem", isInAndroidSdk = false)
    public static class OutputRate {
        @Implementation
        protected static int getPrimaryOutputSamplingRate() {
            return 48000;
        }
    }

    /** As on a device, the recorder fails to start where its output file cannot be written. */
    @Implements(MediaRecorder.class)
    public static class OutputFileRecorder extends ShadowMediaRecorder {
        @Implementation
        protected void start() {
            if (!new File(getOutputPath()).getParentFile().isDirectory()) {
                throw new IllegalStateException("start failed");
            }
            super.start();
        }
    }

    /**
     * Runs the main-looper tasks that are already due without moving its clock; tests call it
     * after a real sleep so results posted from other threads get delivered.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void recordStopPlayAndHandOnToTheEditor() {
        CVC_StartRecord a = Robolectric.buildActivity(CVC_StartRecord.class).setup().get();
        // The tv_message view acts as the record toggle: the first click starts recording and the
        // second stops it.
        a.findViewById(R.id.tv_message).performClick();
        assertTrue(a.isRecording);
        // 65 seconds is 1 minute 5 seconds, so the timer should read 01:05.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(65));
        TextView timer = a.findViewById(R.id.tv_record);
        // The timer text changes through a posted runnable; at most ten queued tasks are run,
        // stopping once the text leaves 00:00, so the loop ends even if nothing is queued.
        for (int i = 0; i < 10 && timer.getText().toString().equals("00:00"); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals("01:05", timer.getText().toString());
        a.findViewById(R.id.tv_message).performClick();
        assertFalse(a.isRecording);
        // The recording is kept in Music/<app name>/ as Recording_ followed by exactly 14 digits
        // and .ogg.
        assertTrue(a.filePath.matches(".*/Music/" + a.getString(R.string.app_name) + "/Recording_\\d{14}\\.ogg"));
        assertTrue(a.playButton.isShown() && a.nextButton.isShown());

        // The shadow player can only prepare a data source it has media info for; this gives the
        // recording a 2000 ms length and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(a.filePath), new ShadowMediaPlayer.MediaInfo(2000, 0));
        a.playButton.performClick();
        assertTrue(a.isPlayingAudio);
        assertEquals(ShadowMediaPlayer.State.STARTED, ((ShadowMediaPlayer) Shadow.extract(a.mediaPlayer)).getState());
        // Idling 2100 ms, past the 2000 ms length, lets the shadow player complete; the screen
        // then clears its playing flag and drops its player.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertFalse(a.isPlayingAudio);
        assertNull(a.mediaPlayer);

        // The next button hands the recording's path to the editor under the filepath extra.
        a.nextButton.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(a.filePath, next.getStringExtra("filepath"));
    }

    @Test
    @Config(shadows = OutputFileRecorder.class)
    public void aRecordingThatCannotStartLeavesTheScreenIdle() throws Exception {
        CVC_StartRecord a = Robolectric.buildActivity(CVC_StartRecord.class).setup().get();
        // Music is created but a plain file takes the app folder's path, so the recorder's output
        // parent is not a directory and OutputFileRecorder.start throws.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), a.getString(R.string.app_name));
        folder.getParentFile().mkdirs();
        folder.createNewFile(); // the app's folder cannot be made there
        a.findViewById(R.id.tv_message).performClick();
        // After the failed start the screen must be back at rest: not recording, start button
        // shown, no timer callback pending and a failure toast.
        assertFalse(a.isRecording);
        assertTrue(a.startButton.isShown());
        assertFalse(a.timerHandler.hasCallbacks(a.timerRunnable));
        assertEquals("Recording failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRecordingLeftRunningIsStoppedWithTheScreen() {
        // The controller is kept so the lifecycle can be driven past resume.
        ActivityController<CVC_StartRecord> screen = Robolectric.buildActivity(CVC_StartRecord.class).setup();
        CVC_StartRecord a = screen.get();
        a.findViewById(R.id.tv_message).performClick();
        assertTrue(a.isRecording);
        // Pausing, stopping and destroying while still recording must release the recorder and
        // remove the pending timer callback.
        screen.pause().stop().destroy();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(a.mediaRecorder).getState());
        assertFalse(a.timerHandler.hasCallbacks(a.timerRunnable));
    }

    @Test
    public void wavIsPlayedWithAnEffectSavedAndShared() throws Exception {
        File music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        music.mkdirs();
        // as on a device, the public Music folder lies in external storage (the FileProvider root)
        ShadowEnvironment.setExternalStorageDirectory(music.getParentFile().toPath());
        // Three seconds of 8 kHz mono 16-bit audio: 8000 × 3 × 2 = 48000 data bytes after a
        // 44-byte header.
        File wav = new File(music, "voice.wav");
        byte[] audio = wav(8000, 3);
        Files.write(wav.toPath(), audio);
        MainActivity m = openEditor(wav);
        RecyclerView grid = m.findViewById(R.id.lvAMSearch);
        // With ads off the grid holds 17 effect rows; the ad test sees 19 with two ad rows added.
        assertEquals(17, grid.getAdapter().getItemCount());
        // The row at position 6 is the effect the save dialog later names Bass.
        grid.findViewHolderForAdapterPosition(6).itemView.performClick();

        SeekBar bar = m.findViewById(R.id.sbMain);
        // The bar's max is the length the editor reports for this file, 2900, and it is checked
        // again when playback ends.
        assertEquals(2900, bar.getMax());
        assertTrue(m.isPlaying);
        // Each DPAD_RIGHT press moves a SeekBar by its key increment, by default max/20 rounded,
        // here 2900 / 20 = 145, so 14 presses land near 2030, past 2000.
        for (int i = 0; i < 14; i++) {
            bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        }
        int seekTo = bar.getProgress();
        assertTrue(seekTo >= 2000);
        // A real sleep because playback progress arrives from outside the main looper; after 300
        // ms the bar has moved past the seek point and the time text reads 00:02.
        Thread.sleep(300);
        idle();
        assertTrue(bar.getProgress() > seekTo);
        assertEquals("00:02", ((TextView) m.findViewById(R.id.tvTime)).getText().toString());
        // Another second carries playback past its 2900 end: the bar sits at its max and playing
        // has stopped.
        Thread.sleep(1000);
        idle();
        assertEquals(2900, bar.getProgress());
        assertFalse(m.isPlaying);

        m.saveButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.packname);
        // The suggested name starts with the source file's base name and the chosen effect's name.
        assertTrue(name.getText().toString().startsWith("voice_Bass_"));
        // An empty name is refused with a toast and the dialog stays open.
        name.setText("");
        dialog.findViewById(R.id.positiveBtn).performClick();
        assertEquals("Please Enter File Name", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        name.setText("myvoice");
        dialog.findViewById(R.id.positiveBtn).performClick();
        assertFalse(dialog.isShowing());
        Intent share = null;
        // Saving completes off the main thread; up to 100 polls of 20 ms (about 2 s) wait for the
        // share screen to be started.
        for (int i = 0; i < 100 && share == null; i++) {
            Thread.sleep(20);
            idle();
            share = shadowOf(m).getNextStartedActivity();
        }
        File saved = new File(music, m.getString(R.string.app_name) + "/myvoice.mp3");
        // The test expects the saved .mp3 to hold exactly the WAV bytes written above.
        assertArrayEquals(audio, Files.readAllBytes(saved.toPath()));
        assertEquals(CVC_ShareActivity.class.getName(), share.getComponent().getClassName());

        // A 3000 ms length is registered for the saved path so the share screen's player can be
        // prepared.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(saved.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        CVC_ShareActivity s = Robolectric.buildActivity(CVC_ShareActivity.class, share).setup().get();
        assertEquals("myvoice.mp3", ((TextView) s.findViewById(R.id.tv_path)).getText().toString());
        s.playButton.performClick();
        ShadowMediaPlayer player = Shadow.extract(s.mediaPlayer);
        assertEquals(DataSource.toDataSource(saved.getPath()), player.getDataSource());
        // Preparation is fired by hand; playing only begins once the prepared callback has run.
        player.invokePreparedListener();
        assertTrue(s.isPlaying);
        s.findViewById(R.id.iv_more).performClick();
        // The share action starts a chooser; the send intent inside it carries the file as a
        // content Uri under the app's FileProvider authority.
        Intent chooser = shadowOf(s).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("audio/mp3", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.melneren.honey.voice.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/myvoice.mp3"));
        player.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE); // as on a device
        // With EMULATE the shadow player behaves as a device would on calls in an invalid state;
        // two back presses in a row must still leave the screen finishing.
        s.onBackPressed();
        s.onBackPressed(); // before the ad's callback has closed the screen
        assertTrue(s.isFinishing());

        // the editor opens a saved file in another app through the file's content Uri
        m.handleCommand(new String[]{"OPEN_WITH", saved.getPath()});
        // OPEN_WITH wraps a VIEW intent in a chooser, and its data must be the same content Uri
        // the share screen sent.
        Intent view = shadowOf(m).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(stream, view.getData());
    }

    @Test
    public void adRowsKeepEachEffectsPresetAndName() throws Exception {
        File wav = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "ads.wav");
        wav.getParentFile().mkdirs();
        Files.write(wav.toPath(), wav(8000, 1));
        // The AdManager flags are static, so the test turns them on for itself and the finally
        // block sets both back to 0 for the other tests.
        AdManager.adsEnabled = 1;
        AdManager.nativeEnabled = 1;
        try {
            MainActivity m = openEditor(wav);
            RecyclerView grid = m.findViewById(R.id.lvAMSearch);
            // Two native-ad rows join the 17 effects, making 19, at positions 4 and 14 with view
            // type 1.
            assertEquals(19, grid.getAdapter().getItemCount());
            assertEquals(1, grid.getAdapter().getItemViewType(4));
            assertEquals(1, grid.getAdapter().getItemViewType(14));
            // With an ad row at 4, adapter position 5 holds the effect that sits at position 4
            // with ads off; the next lines check that getEffect gives both the same preset.
            View death = grid.findViewHolderForAdapterPosition(5).itemView;
            assertEquals("Death", death.getContentDescription());
            float[] withAds = m.getEffect(5);
            AdManager.adsEnabled = 0;
            // A delta of 0 requires every float of the two presets to be exactly equal.
            assertArrayEquals(m.getEffect(4), withAds, 0f);
            AdManager.adsEnabled = 1;
            death.performClick();
            m.saveButton.performClick();
            EditText name = ShadowDialog.getLatestDialog().findViewById(R.id.packname);
            assertTrue(name.getText().toString().startsWith("ads_Death_"));
        } finally {
            AdManager.adsEnabled = 0;
            AdManager.nativeEnabled = 0;
        }
    }

    @Test
    public void aFileTheEditorCannotReadIsReported() throws Exception {
        // A file named .mp3 whose bytes are plain text, so the editor cannot read it as audio and
        // must say so in a toast.
        File text = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "notes.mp3");
        text.getParentFile().mkdirs();
        Files.write(text.toPath(), "not audio".getBytes());
        Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("filepath", text.getPath())).setup();
        assertEquals("This file not supported", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens the editor on a file, waits up to 50 × 20 ms (about 1 s) for the grid's adapter, then
     * measures and lays out the grid 4000 pixels tall so the rows the tests click have bound view
     * holders.
     */
    private static MainActivity openEditor(File file) throws InterruptedException {
        MainActivity m = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("filepath", file.getPath())).setup().get();
        RecyclerView grid = m.findViewById(R.id.lvAMSearch);
        for (int i = 0; i < 50 && grid.getAdapter() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        grid.measure(480, 4000);
        grid.layout(0, 0, 480, 4000);
        return m;
    }

    /** A mono 16-bit PCM WAV file with a rising tone. */
    private static byte[] wav(int rate, int seconds) {
        // Sample bytes: rate × seconds × 2 bytes per 16-bit mono sample.
        int data = rate * seconds * 2;
        ByteBuffer b = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN);
        // The 44-byte header: RIFF size 36 + data, a 16-byte fmt chunk with PCM format 1, one
        // channel, the rate, byte rate rate × 2, block align 2 and 16 bits, then the data chunk
        // length.
        b.put("RIFF".getBytes()).putInt(36 + data).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(data);
        for (int i = 0; i < rate * seconds; i++) {
            // The phase step grows with i, so the pitch rises across the file; amplitude 8000
            // stays inside the 16-bit range.
            b.putShort((short) (8000 * Math.sin(i * (0.05 + i * 1e-6))));
        }
        return b.array();
    }
}
