/*
 * Builds a fresh Mp3Finder on each run, passes audio/mpeg as the only MIME type and mp3 as the
 * only extension, and returns the list of audio files it finds.
 */
package app.voice;

import java.util.ArrayList;

public class Mp3SearchTask extends BackgroundTask<Void, ArrayList<AudioFile>> {

    @Override
    public ArrayList<AudioFile> doInBackground(Void[] params) {
        Mp3Finder finder = new Mp3Finder();
        ArrayList<String> mimeArray = new ArrayList<>();
        mimeArray.add("audio/mpeg");
        ArrayList<String> extArray = new ArrayList<>();
        extArray.add("mp3");
        return finder.find(mimeArray, extArray);
    }
}
