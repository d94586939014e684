/*
 * Builds one OR-joined selection from both lists, with one placeholder per value so the args line
 * up in order. It then reads the path, title and duration of each matching row, sorted by title.
 */
package app.voice;

import android.database.Cursor;
import android.provider.MediaStore;

import com.personal.adsdk.MyApplication;

import java.util.ArrayList;

/**
 * Queries the device's audio (MediaStore) for the files of the given MIME types or extensions.
 */
public class Mp3Finder {

    public ArrayList<AudioFile> find(ArrayList<String> mimes, ArrayList<String> exts) {
        ArrayList<AudioFile> files = new ArrayList<>();
        StringBuilder selection = new StringBuilder();
        ArrayList<String> args = new ArrayList<>();
        for (String mime : mimes) {
            // The separator is skipped only for the first clause. For mimes [audio/mpeg] and exts
            // [mp3], the selection becomes "mime_type=? OR _data LIKE ?" with args [audio/mpeg,
            // %.mp3].
            selection.append(selection.length() == 0 ? "" : " OR ").append(MediaStore.Audio.Media.MIME_TYPE).append("=?");
            args.add(mime);
        }
        for (String ext : exts) {
            selection.append(selection.length() == 0 ? "" : " OR ").append(MediaStore.Audio.Media.DATA).append(" LIKE ?");
            args.add("%." + ext);
        }
        String[] projection = {MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DURATION};
        Cursor cursor = MyApplication.getAppContext().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection, selection.toString(), args.toArray(new String[0]), MediaStore.Audio.Media.TITLE);
        // The resolver can return null, and then an empty list is returned.
        if (cursor == null) {
            return files;
        }
        try {
            while (cursor.moveToNext()) {
                AudioFile audio = new AudioFile();
                // Indexes 0 to 2 follow the projection order: DATA, TITLE, DURATION, with the
                // duration in ms.
                audio.path = cursor.getString(0);
                audio.title = cursor.getString(1);
                audio.duration = cursor.getLong(2);
                files.add(audio);
            }
        } finally {
            // Closing in finally releases the cursor even when reading a row throws.
            cursor.close();
        }
        return files;
    }
}
