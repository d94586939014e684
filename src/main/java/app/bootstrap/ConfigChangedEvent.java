/*
 * Parcelable event that carries no data: writeToParcel writes nothing and the Parcel constructor
 * reads nothing, so unparcelling through CREATOR just builds a fresh empty event, and
 * describeContents returns 0 because no file descriptors are held.
 */
package app.bootstrap;

import android.os.Parcel;
import android.os.Parcelable;

public class ConfigChangedEvent implements Parcelable {

    public ConfigChangedEvent() {
    }

    public ConfigChangedEvent(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public static final Creator<ConfigChangedEvent> CREATOR = new Creator<ConfigChangedEvent>() {
        @Override
        public ConfigChangedEvent createFromParcel(Parcel in) {
            return new ConfigChangedEvent(in);
        }

        @Override
        public ConfigChangedEvent[] newArray(int size) {
            return new ConfigChangedEvent[size];
        }
    };
}
