/*
 * Parcelable pair of a route string and an integer mask, compared by value so that equal pairs
 * collapse in sets and maps.
 */
package app.transfer;

import android.os.Parcel;
import android.os.Parcelable;

public class Route implements Parcelable {

    public static final Parcelable.Creator<Route> CREATOR = new Parcelable.Creator<Route>() {
        @Override
        public Route createFromParcel(Parcel parcel) {
            return new Route(parcel);
        }

        @Override
        public Route[] newArray(int size) {
            return new Route[size];
        }
    };
    public final String route;
    public final int mask;

    /**
     * Reads the fields in the same order that writeToParcel writes them, string then int. Changing
     * one order without the other corrupts both fields.
     */
    public Route(Parcel parcel) {
        route = parcel.readString();
        mask = parcel.readInt();
    }

    public Route(String route, int mask) {
        this.route = route;
        this.mask = mask;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Route.class != o.getClass()) return false;

        Route other = (Route) o;

        if (mask != other.mask) return false;
        return route.equals(other.route);
    }

    @Override
    public int hashCode() {
        // For route "a" (hash 97) and mask 24, the result is 31 × 97 + 24 = 3031. route must be
        // non-null here and in equals, or a NullPointerException is thrown.
        int result = route.hashCode();
        result = 31 * result + mask;
        return result;
    }

    @Override
    public String toString() {
        return "Route{" +
                "route='" + route + '\'' +
                ", mask=" + mask +
                '}';
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(route);
        parcel.writeInt(mask);
    }
}
