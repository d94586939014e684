package app.bootstrap;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries no fields. writeToParcel writes nothing and the Parcel constructor reads nothing. Any
 * added field must be written and read in the same order in both places.
 */
public class EmptyParcelable implements Parcelable {

    public EmptyParcelable() {
    }

    public EmptyParcelable(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public static final Creator<EmptyParcelable> CREATOR = new Creator<EmptyParcelable>() {
        @Override
        public EmptyParcelable createFromParcel(Parcel in) {
            return new EmptyParcelable(in);
        }

        @Override
        public EmptyParcelable[] newArray(int size) {
            return new EmptyParcelable[size];
        }
    };
}
