/*
 * One end-to-end Robolectric test of the saved-recordings flow. It writes four files into an
 * app-named folder under the public Music directory and checks that the list shows only the three
 * audio files. It then opens one in Share_activity, plays it, shares it through a FileProvider
 * content URI and deletes it through a confirm dialog. Finally it checks that the list drops the
 * file when it resumes. The steps depend on each other and must run in this order.
 */
package com.melneren.honey.voice.AppContent.bactivity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.melneren.honey.voice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyCreationTest {

    @Test
    public void listOpenPlayShareDelete() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // FileProvider keeps the roots it read in a static cache; each Robolectric test has new dirs.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // Reflection on FileProvider's private static cache. Clearing it makes the provider
        // resolve its roots against this test's new directories.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // as on a phone, the public Music folder lies under the external storage root
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC),
                RuntimeEnvironment.getApplication().getString(R.string.app_name));
        dir.mkdirs();
        // notes.txt must be left out of the list. Each file's bytes are just its name, so every
        // file is non-empty.
        for (String name : new String[]{"one.mp3", "two.wav", "three.mp3", "notes.txt"}) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                out.write(name.getBytes());
            }
        }
        ActivityController<CVC_MyCreationActivity> list = Robolectric.buildActivity(CVC_MyCreationActivity.class).setup();
        RecyclerView rv = list.get().findViewById(R.id.rv_mycreation);
        List<String> shown = shownNames(rv);
        // Sorted before comparing, because the list order is not part of what is checked.
        assertEquals(List.of("one.mp3", "three.mp3", "two.wav"), shown.stream().sorted().toList());

        // Works because shownNames laid out every row, so the child index matches the position in
        // shown.
        rv.getChildAt(shown.indexOf("two.wav")).performClick();
        Intent open = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(Share_activity.class.getName(), open.getComponent().getClassName());
        assertEquals("two.wav", open.getStringExtra("name"));

        ActivityController<Share_activity> share = Robolectric.buildActivity(Share_activity.class, open).setup();
        Share_activity screen = share.get();
        screen.findViewById(R.id.ivone).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isPlaying);
        assertEquals(DataSource.toDataSource(new File(dir, "two.wav").getPath()), shadowOf(screen.player).getDataSource());
        assertTrue(screen.player.isPlaying());

        screen.findViewById(R.id.share_btn).performClick();
        // The share button starts a chooser whose EXTRA_INTENT wraps the real ACTION_SEND.
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // GET_META_DATA is needed so FileProvider can read its paths resource when created on the
        // next line.
        ProviderInfo provider = screen.getPackageManager().resolveContentProvider(uri.getAuthority(), PackageManager.GET_META_DATA);
        Robolectric.buildContentProvider(FileProvider.class).create(provider); // the manifest's FileProvider
        // Querying the content URI resolves it back through FileProvider, and its display name
        // must match the file shared.
        try (Cursor file = screen.getContentResolver().query(uri, null, null, null, null)) {
            file.moveToFirst();
            assertEquals("two.wav", file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
        }
        share.pause().resume(); // the chooser covers the screen, then returns

        screen.findViewById(R.id.delete_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming deletes the file from disk and finishes the share screen.
        dialog.findViewById(R.id.btnOk).performClick();
        assertFalse(new File(dir, "two.wav").exists());
        assertTrue(screen.isFinishing());
        // Tears the share screen down fully before the list screen comes back.
        share.pause().stop().destroy();

        // The list is expected to reload on resume, without two.wav.
        list.pause().resume();
        assertEquals(List.of("one.mp3", "three.mp3"), shownNames(rv).stream().sorted().toList());
    }

    private static List<String> shownNames(RecyclerView rv) {
        // A measure with 0, 0 (unspecified) followed by layout makes the RecyclerView create and
        // bind its rows, since nothing else runs a layout pass here. Without it, getChildCount()
        // would be 0.
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 800);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            names.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }
}
