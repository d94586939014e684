/*
 * Copies the rendered temp file into a public Music folder named after the app. It records the
 * copy's path on the presenter and shows a toast for success or failure. The activity and the
 * presenter are both reached through the given RenameCallback.
 */
package app.voice;

import android.os.Environment;
import android.widget.Toast;

import com.melneren.honey.voice.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import ads.promo.CallbackHandler;

/**
 * Runs after the interstitial step: writes the rendered effect copy (the temp file) to
 * Music/<app_name>/<name>.mp3, next to the editor's saved files.
 */
public class SaveEffectCallback implements CallbackHandler {
    public final RenameCallback rename;
    public final String name;

    public SaveEffectCallback(RenameCallback rename, String name) {
        this.rename = rename;
        this.name = name;
    }

    @Override
    public void callbackCall() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), rename.activity.getString(R.string.app_name));
        // The result of mkdirs is ignored. If the folder cannot be made, opening the output stream
        // throws and the failure toast is shown.
        dir.mkdirs();
        // A file that already has this name is overwritten.
        File out = new File(dir, name + ".mp3");
        try (InputStream in = new FileInputStream(VoicePresenter.getTempFilePath(rename.activity));
             OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
            // The path is set only after the whole copy succeeds, so a failed save leaves the
            // previous outputPath in place.
            rename.presenter.outputPath = out.getPath();
            Toast.makeText(rename.activity, "Saved Successfully", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(rename.activity, "Not saved: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
