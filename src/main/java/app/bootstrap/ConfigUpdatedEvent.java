/*
 * Carries no data. writeToParcel writes nothing and CREATOR builds a new instance, so a parcelled
 * event arrives as a new empty one, and listeners match it only by type.
 */
package app.bootstrap;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Bus event: a carrier's remote config was fetched and stored.
 */
public class ConfigUpdatedEvent implements Parcelable {
    public static final Creator<ConfigUpdatedEvent> CREATOR = new Creator<ConfigUpdatedEvent>() {
        @Override
        public ConfigUpdatedEvent createFromParcel(Parcel in) {
            return new ConfigUpdatedEvent();
        }

        @Override
        public ConfigUpdatedEvent[] newArray(int size) {
            return new ConfigUpdatedEvent[size];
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
