/*
 * Immutable pair of received and transmitted byte counts that can cross process boundaries as a
 * Parcelable.
 */
package app.transfer;

import android.os.Parcel;
import android.os.Parcelable;

public class TrafficStats implements Parcelable {
    public static final Creator<TrafficStats> CREATOR;
    public final long bytesRx;
    public final long bytesTx;

    /**
     * Parameters come transmit first, receive second, unlike the field and parcel order.
     */
    public TrafficStats(long bytesTx, long bytesRx) {
        this.bytesRx = bytesRx;
        this.bytesTx = bytesTx;
    }

    public TrafficStats(Parcel in) {
        // Reads must follow writeToParcel's order, received count first, then transmitted;
        // swapping either side would exchange the two values.
        this.bytesRx = in.readLong();
        this.bytesTx = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.bytesRx);
        dest.writeLong(this.bytesTx);
    }

    public String toString() {
        return "TrafficStats{" +
                "bytesRx=" + bytesRx +
                ", bytesTx=" + bytesTx +
                '}';
    }

    static {
        // Android uses this CREATOR to rebuild instances from parcels and to allocate typed
        // arrays.
        CREATOR = new Creator<TrafficStats>() {
            @Override
            public TrafficStats createFromParcel(Parcel in) {
                return new TrafficStats(in);
            }

            @Override
            public TrafficStats[] newArray(int size) {
                return new TrafficStats[size];
            }
        };
    }
}
