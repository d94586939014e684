package app.voice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One audio file of the device; state is 1 while idle and 2 while it plays. Parcelable, so it can
 * travel as an Intent extra.
 */
public class AudioFile implements Parcelable {

    /**
     * A file made with the no-argument constructor starts idle (1).
     */
    public int state = 1;
    public String path;
    public String title;
    /** Length in ms. */
    public long duration;

    public AudioFile() {
    }

    /**
     * Reads state, path, title and duration in the order writeToParcel writes them. Both methods
     * must change together.
     */
    protected AudioFile(Parcel in) {
        state = in.readInt();
        path = in.readString();
        title = in.readString();
        duration = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(state);
        dest.writeString(path);
        dest.writeString(title);
        dest.writeLong(duration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AudioFile> CREATOR = new Creator<AudioFile>() {
        @Override
        public AudioFile createFromParcel(Parcel in) {
            return new AudioFile(in);
        }

        @Override
        public AudioFile[] newArray(int size) {
            return new AudioFile[size];
        }
    };
}
