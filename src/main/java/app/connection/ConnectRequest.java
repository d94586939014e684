/*
 * A connect request with no fields, so writing to a parcel writes nothing and reading creates a
 * new instance.
 */
package app.connection;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The request the client hands the VPN service with a connect call.
 */
public class ConnectRequest implements Parcelable {
    public static final Creator<ConnectRequest> CREATOR = new Creator<ConnectRequest>() {
        @Override
        public ConnectRequest createFromParcel(Parcel in) {
            return new ConnectRequest();
        }

        @Override
        public ConnectRequest[] newArray(int size) {
            return new ConnectRequest[size];
        }
    };

    /**
     * Each call returns a new instance.
     */
    public static ConnectRequest create() {
        return new ConnectRequest();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
