/*
 * A Parcelable event with no fields: writeToParcel writes nothing and CREATOR returns a new
 * instance, so receivers can only tell it apart by its type.
 */
package app.events;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Bus event: the VPN's connection was lost while it was connected.
 */
public class ConnectionLostEvent implements Parcelable {
    public static final Creator<ConnectionLostEvent> CREATOR = new Creator<ConnectionLostEvent>() {
        @Override
        public ConnectionLostEvent createFromParcel(Parcel in) {
            // Reads nothing, matching the empty writeToParcel. A field added later must be written
            // and read in the same order.
            return new ConnectionLostEvent();
        }

        @Override
        public ConnectionLostEvent[] newArray(int size) {
            return new ConnectionLostEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
