/*
 * Runs the voice change flow for a file on the device under Robolectric. setUp registers
 * MediaProvider, an in-memory SQLite table, to answer the app's MediaStore queries. It writes a
 * WAV file named song.mp3, lists it beside a wav memo, and gives ShadowMediaPlayer a one-second
 * length for the song and for the presenter's temp file. The main test lists and picks the song in
 * SelectActivity, previews it in VoiceChangeActivity, renders an effect, then saves under a typed
 * name. Two smaller tests cover a render failing after the preview ended and an ad slot bound with
 * ads off.
 */
package app.voice;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ads.promo.AdManager;

import com.melneren.honey.voice.AppContent.bLocalAudio.SelectActivity;
import com.melneren.honey.voice.AppContent.bLocalAudio.VoiceChangeActivity;
import com.melneren.honey.voice.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Voice change from a file on the phone: listed from MediaStore, picked, previewed, an effect
 * rendered and played, saved under the typed name.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceChangeFromFileTest {

    /** The device's audio table, filtered by the selection the app sends. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Created in onCreate; every query and insert goes to its single audio table.
         */
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path makes SQLite create an in-memory database, so each provider instance
            // starts empty.
            db = SQLiteDatabase.create(null);
            // Column names match MediaStore's _data, title, duration and mime_type, so the app's
            // projection and selection run unchanged.
            db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, duration INTEGER, mime_type TEXT)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The uri is ignored; the caller's projection, selection, args and sort order go
            // straight to SQLite.
            return db.query("audio", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The new row id is appended to the given uri, the way content uris name single rows.
            return Uri.withAppendedPath(uri, String.valueOf(db.insert("audio", null, values)));
        }

        @Override
        public String getType(Uri uri) {
            // getType, delete and update are not needed by the flow: they report no type and zero
            // rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    File song;

    @Before
    public void setUp() throws Exception {
        // Registered under the authority "media", so calls to
        // MediaStore.Audio.Media.EXTERNAL_CONTENT_URI reach this provider.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        File music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        music.mkdirs();
        song = new File(music, "song.mp3");
        // The file holds WAV data although its name ends in .mp3; only its listed mime type says
        // audio/mpeg.
        writeWav(song);
        // 83000 ms is 83 s, which the list shows below as 01:23.
        addAudio(song.getPath(), "My song", 83000, "audio/mpeg");
        // The memo row points to a file that is never written and has mime type audio/x-wav.
        addAudio(new File(music, "memo.wav").getPath(), "Memo", 5000, "audio/x-wav");
        // ShadowMediaPlayer needs media info for each data source it prepares; both get 1000 ms
        // and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VoicePresenter.getTempFilePath(RuntimeEnvironment.getApplication())),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void pickApplyEffectAndSave() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectActivity.class).putExtra("FROM", 0);
        SelectActivity select = Robolectric.buildActivity(SelectActivity.class, intent).setup().get();
        final ListView list = select.findViewById(R.id.list_audio);
        // The list fills asynchronously, so the test polls until it has a row.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getCount() > 0;
            }
        });
        // Only the mp3 is listed, with its length.
        assertEquals(1, list.getCount());
        // A row view is built straight from the adapter, since the ListView is never laid out
        // here.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("My song", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        assertEquals("01:23", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());

        // The click makes SelectActivity start VoiceChangeActivity, and Robolectric records that
        // intent.
        list.performItemClick(row, 0, 0);
        Intent next = shadowOf(select).getNextStartedActivity();
        assertEquals(VoiceChangeActivity.class.getName(), next.getComponent().getClassName());
        final VoiceChangeActivity voice = Robolectric.buildActivity(VoiceChangeActivity.class, next).setup().get();
        // Idling runs the posted work so the title, duration and preview playback are in place.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("My song", voice.titleView.getText().toString());
        assertEquals("01:23", voice.durationView.getText().toString());
        assertTrue("preview plays", voice.presenter.player.player.isPlaying());

        // Save before any effect is chosen only asks for one.
        voice.findViewById(R.id.iv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please Select at least One Voice", ShadowToast.getTextOfLatestToast());

        RecyclerView effects = voice.findViewById(R.id.rv_effects);
        // The RecyclerView is measured and laid out at 480x800 by hand so its view holders exist.
        effects.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        effects.layout(0, 0, 480, 800);
        // The add button of the item at adapter position 1 starts the render.
        effects.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_add_effect).performClick();
        // The processing dialog shows at once, before the render finishes.
        assertTrue(voice.presenter.processingDialog.isShowing());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The wait ends once the static EffectAdapter.processing flag is false.
                return !EffectAdapter.processing;
            }
        });
        String temp = VoicePresenter.getTempFilePath(voice);
        assertFalse(voice.presenter.processingDialog.isShowing());
        // The player now plays the temp file with the effected audio instead of the picked song.
        assertEquals(temp, voice.presenter.player.source);
        assertTrue("effected copy plays", voice.presenter.player.player.isPlaying());

        voice.findViewById(R.id.iv_save).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.name_view);
        // The dialog proposes a name starting with "Kid_".
        assertTrue(name.getText().toString().startsWith("Kid_"));
        // Only spaces count as an empty name: the dialog must stay up and show name_is_empty.
        name.setText("  ");
        dialog.findViewById(R.id.ok_view).performClick();
        TextView error = dialog.findViewById(R.id.error_view);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(voice.getString(R.string.name_is_empty), error.getText().toString());
        assertTrue("an empty name is refused", dialog.isShowing());

        name.setText("my voice");
        dialog.findViewById(R.id.ok_view).performClick();
        assertFalse(dialog.isShowing());
        // The saved file goes under Music/<app_name>/ with .mp3 appended, and its bytes must equal
        // the temp file's.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC),
                voice.getString(R.string.app_name) + "/my voice.mp3");
        assertEquals(saved.getPath(), voice.presenter.outputPath);
        assertArrayEquals(Files.readAllBytes(new File(temp).toPath()), Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void failedRenderAfterPreviewEndedClosesTheDialog() throws Exception {
        // The activity is started straight from an AudioFile extra, without going through
        // SelectActivity.
        AudioFile audio = new AudioFile();
        audio.path = song.getPath();
        audio.title = "My song";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoiceChangeActivity.class).putExtra("AUDIO", audio);
        final VoiceChangeActivity voice = Robolectric.buildActivity(VoiceChangeActivity.class, intent).setup().get();
        // Two seconds of looper time pass the song's 1000 ms length, so the preview ends and
        // presenter.player is cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(null, voice.presenter.player);
        // Deleting the source before the render is what makes the render fail.
        song.delete();
        // Effect index 3 is chosen directly through the activity.
        voice.onEffectSelected(3);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !EffectAdapter.processing;
            }
        });
        assertFalse(voice.presenter.processingDialog.isShowing());
        assertFalse(new File(VoicePresenter.getTempFilePath(voice)).exists());
    }

    @Test
    public void anAdSlotWithAdsTurnedOffIsHiddenNotBoundAsAnEffect() {
        AudioFile audio = new AudioFile();
        audio.path = song.getPath();
        // Ads are on during create so the effect list is built with native ad slots.
        AdManager.adsEnabled = AdManager.nativeEnabled = 1;
        VoiceChangeActivity voice = Robolectric.buildActivity(VoiceChangeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VoiceChangeActivity.class).putExtra("AUDIO", audio)).create().get();
        AdManager.adsEnabled = AdManager.nativeEnabled = 0; // off while the list holds its ad slots
        RecyclerView effects = voice.findViewById(R.id.rv_effects);
        effects.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        effects.layout(0, 0, 480, 800);
        // Position 4 is read as an ad slot in the list built above; bound with ads off, its native
        // container must be GONE.
        View slot = effects.findViewHolderForAdapterPosition(4).itemView;
        assertEquals(View.GONE, slot.findViewById(R.id.native_container).getVisibility());
    }

    /**
     * Inserts one audio row through the resolver, which reaches MediaProvider.
     */
    static void addAudio(String path, String title, int duration, String mime) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.DATA, path);
        values.put(MediaStore.Audio.Media.TITLE, title);
        values.put(MediaStore.Audio.Media.DURATION, duration);
        values.put(MediaStore.Audio.Media.MIME_TYPE, mime);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
    }

    /** One second of 8 kHz 16-bit mono silence as a PCM WAV file. */
    static void writeWav(File file) throws Exception {
        // 8000 samples a second at 2 bytes each gives 16000 data bytes, one second.
        int data = 16000;
        // A 44-byte header precedes the samples, and WAV fields are little-endian.
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + data).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        // RIFF size is 36 + data, the file length less 8; the fmt chunk is 16 bytes: PCM format 1,
        // 1 channel, 8000 Hz, byte rate 16000, block align 2, 16 bits per sample.
        b.put("RIFF".getBytes()).putInt(36 + data).put("WAVE".getBytes()).put("fmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(data);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The sample bytes stay zero from allocate, so the file is silence.
            out.write(b.array());
        }
    }

    /** Lets the worker thread finish and the main looper deliver its result. */
    static void waitFor(Callable<Boolean> done) throws Exception {
        // Up to 200 rounds of 20 ms, about 4 s; sleeping first gives the worker thread time before
        // the looper delivers its result.
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A final check fails the test if the condition never held.
        assertTrue(done.call());
    }
}
