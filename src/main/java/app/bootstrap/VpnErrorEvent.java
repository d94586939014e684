/*
 * Carries the ErrorResult of a failed start across process boundaries; its parcel form is exactly
 * the ErrorResult's own, with nothing written before or after it.
 */
package app.bootstrap;

import android.os.Parcel;
import android.os.Parcelable;

import app.transfer.ErrorResult;

/**
 * Bus event: a VPN start failed with the error.
 */
public class VpnErrorEvent implements Parcelable {
    public static final Creator<VpnErrorEvent> CREATOR = new Creator<VpnErrorEvent>() {
        @Override
        public VpnErrorEvent createFromParcel(Parcel in) {
            // Reads the error back with ErrorResult's own creator, matching writeToParcel; a field
            // added here must be written and read in the same order.
            return new VpnErrorEvent(ErrorResult.CREATOR.createFromParcel(in));
        }

        @Override
        public VpnErrorEvent[] newArray(int size) {
            return new VpnErrorEvent[size];
        }
    };

    public final ErrorResult error;

    public VpnErrorEvent(ErrorResult error) {
        this.error = error;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The error must be non-null, or this call throws a NullPointerException.
        error.writeToParcel(dest, flags);
    }
}
