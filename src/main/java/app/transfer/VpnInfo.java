/*
 * Carries a transport name and a connection state across a Parcel. The Creator rebuilds an
 * instance by reading the fields in the same order that writeToParcel writes them: the string
 * first, then the state in ConnectionState's own parcel form.
 */
package app.transfer;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the active transport reports about the tunnel: the transport's name and the state it is in.
 */
public class VpnInfo implements Parcelable {
    public static final Creator<VpnInfo> CREATOR = new Creator<VpnInfo>() {
        @Override
        public VpnInfo createFromParcel(Parcel in) {
            // The read order must mirror writeToParcel, string then state; if one side changed
            // order, every field after it would be misread.
            return new VpnInfo(in.readString(), ConnectionState.CREATOR.createFromParcel(in));
        }

        @Override
        public VpnInfo[] newArray(int size) {
            return new VpnInfo[size];
        }
    };

    public final String transport;
    public final ConnectionState status;

    public VpnInfo(String transport, ConnectionState status) {
        this.transport = transport;
        this.status = status;
    }

    /**
     * No transport and no tunnel.
     */
    public static VpnInfo empty() {
        return new VpnInfo("", ConnectionState.IDLE);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(transport);
        // The state writes itself, so its layout is whatever ConnectionState.CREATOR reads back.
        status.writeToParcel(dest, flags);
    }

    @Override
    public String toString() {
        return "VpnInfo{transport=" + transport + ", status=" + status + '}';
    }
}
