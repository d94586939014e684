package app.transfer;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The VPN's state. It crosses the process boundary as its ordinal, so the declaration order is
 * part of the wire format.
 */
public enum ConnectionState implements Parcelable {
    IDLE,
    CONNECTING_PERMISSIONS,
    CONNECTING_CREDENTIALS,
    CONNECTED,
    PAUSED,
    DISCONNECTING;

    public static final Creator<ConnectionState> CREATOR = new Creator<ConnectionState>() {
        @Override
        public ConnectionState createFromParcel(Parcel in) {
            // An ordinal outside the values throws ArrayIndexOutOfBoundsException. Add new states
            // only at the end, so existing ordinals keep their meaning.
            return values()[in.readInt()];
        }

        @Override
        public ConnectionState[] newArray(int size) {
            return new ConnectionState[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }
}
