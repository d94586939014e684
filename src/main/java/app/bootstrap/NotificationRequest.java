/*
 * Parcelable with no fields, so it can travel over the bus broadcast; only its type carries
 * meaning.
 */
package app.bootstrap;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Bus event: show the VPN notification again for the last known state.
 */
public class NotificationRequest implements Parcelable {
    public static final Creator<NotificationRequest> CREATOR = new Creator<NotificationRequest>() {
        @Override
        public NotificationRequest createFromParcel(Parcel in) {
            // Nothing was written, so nothing is read; each unparcelling yields a fresh instance.
            return new NotificationRequest();
        }

        @Override
        public NotificationRequest[] newArray(int size) {
            return new NotificationRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, which matches createFromParcel reading nothing.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
