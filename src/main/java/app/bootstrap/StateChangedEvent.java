/*
 * Carries a VPN state change as a Parcelable, so the event can cross a process boundary. The
 * parcel holds just the state, written and read as one nested parcelable.
 */
package app.bootstrap;

import android.os.Parcel;
import android.os.Parcelable;

import app.transfer.ConnectionState;

/**
 * Bus event: the VPN is now in state.
 */
public class StateChangedEvent implements Parcelable {
    public static final Creator<StateChangedEvent> CREATOR = new Creator<StateChangedEvent>() {
        @Override
        public StateChangedEvent createFromParcel(Parcel in) {
            // The state is read with ConnectionState's class loader, matching the single
            // parcelable that writeToParcel writes.
            return new StateChangedEvent((ConnectionState) in.readParcelable(ConnectionState.class.getClassLoader()));
        }

        @Override
        public StateChangedEvent[] newArray(int size) {
            return new StateChangedEvent[size];
        }
    };

    public final ConnectionState state;

    public StateChangedEvent(ConnectionState state) {
        this.state = state;
    }

    @Override
    public int describeContents() {
        // Zero: the event holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(state, flags);
    }
}
