/*
 * An immutable pair of strings that can travel in an Android Parcel. writeToParcel writes the key
 * and then the value, and the Parcel constructor reads them back in the same order, so the two
 * must stay in step. CREATOR lets Android rebuild instances and arrays from a Parcel.
 */
package app.bootstrap;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class CredentialPair implements Parcelable {
    public static final Creator<CredentialPair> CREATOR = new Creator<CredentialPair>() {
        public CredentialPair createFromParcel(Parcel source) {
            return new CredentialPair(source);
        }

        public CredentialPair[] newArray(int size) {
            return new CredentialPair[size];
        }
    };
    public final String key;
    public final String value;

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.value);
    }

    public CredentialPair(Parcel in) {
        String key = in.readString();
        // A null key or value read from the parcel throws NullPointerException. As a result, a
        // pair built with nulls through the other constructor can be written but not read back.
        Objects.requireNonNull(key, (String) null);
        this.key = key;
        String value = in.readString();
        Objects.requireNonNull(value, (String) null);
        this.value = value;
    }

    public CredentialPair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
