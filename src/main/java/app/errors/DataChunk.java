/*
 * Wraps a Bundle so a transport's data can be passed as a Parcelable. The whole bundle is written
 * and read back as one value.
 */
package app.errors;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A piece of data a transport reports to its listeners, as a bundle.
 */
public class DataChunk implements Parcelable {
    public static final Creator<DataChunk> CREATOR = new Creator<DataChunk>() {
        @Override
        public DataChunk createFromParcel(Parcel in) {
            // Reads with DataChunk's class loader so that Parcelable values stored inside the
            // bundle can be rebuilt. A null bundle written by writeBundle reads back as null.
            return new DataChunk(in.readBundle(DataChunk.class.getClassLoader()));
        }

        @Override
        public DataChunk[] newArray(int size) {
            return new DataChunk[size];
        }
    };

    public final Bundle data;

    public DataChunk(Bundle data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(data);
    }
}
