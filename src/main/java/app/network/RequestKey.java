/*
 * Identifies a request by name, category, token and priority, and lets it travel in an Android
 * Parcel. Equality and the hash use the same four fields, so equal keys hash alike in maps and
 * sets.
 */
package app.network;

import android.os.Parcel;
import android.os.Parcelable;

import util.TextBuilder;

public class RequestKey implements Parcelable {
    public final String name;
    public final String category;
    public final String token;
    public final int priority;

    public static final Creator<RequestKey> CREATOR = new Creator<RequestKey> () {
        public RequestKey createFromParcel(Parcel parcel) {
            return new RequestKey(parcel);
        }
        public RequestKey[] newArray(int size) {
            return new RequestKey[size];
        }
    };

    /**
     * Reads the fields in the exact order writeToParcel writes them; reordering either side would
     * mix up the strings.
     */
    public RequestKey(Parcel parcel) {
        this.name = parcel.readString();
        this.category = parcel.readString();
        this.token = parcel.readString();
        this.priority = parcel.readInt();
    }
    public RequestKey(String name, String category, String token, int priority) {
        this.name = name;
        this.category = category;
        this.token = token;
        this.priority = priority;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The strings are compared by calling equals on this key's fields, so a null name, category or
     * token here throws.
     */
    @Override
    public boolean equals(Object o){
        if (this == o) return true;
        if (o == null || RequestKey.class != o.getClass()) return false;

        RequestKey other = (RequestKey) o;
        if ( priority != other.priority) return false;
        if (!name.equals(other.name)) return false;
        if (!category.equals(other.category)) return false;
        return token.equals(other.token);
    }
    @Override
    public int hashCode(){
        // Starts from name's hash times 31, folds in category and token through
        // TextBuilder.addHash, and adds priority last.
        int result = name.hashCode() * 31;
        result = TextBuilder.addHash(category, result, 31);
        return TextBuilder.addHash(token, result, 31) + priority;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.category);
        dest.writeString(this.token);
        dest.writeInt(this.priority);
    }
}
