/*
 * Parcelable carrying just a carrier id, so it can travel in the bus broadcast.
 */
package app.bootstrap;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Bus event: the remote config of this carrier is to be loaded again.
 */
public class RemoteConfigEvent implements Parcelable {
    public static final Creator<RemoteConfigEvent> CREATOR = new Creator<RemoteConfigEvent>() {
        @Override
        public RemoteConfigEvent createFromParcel(Parcel in) {
            // Reads the one string that writeToParcel wrote; the read order must match the write
            // order.
            return new RemoteConfigEvent(in.readString());
        }

        @Override
        public RemoteConfigEvent[] newArray(int size) {
            return new RemoteConfigEvent[size];
        }
    };

    public final String carrierId;

    public RemoteConfigEvent(String carrierId) {
        this.carrierId = carrierId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so a null carrierId survives the round trip as null.
        dest.writeString(carrierId);
    }
}
