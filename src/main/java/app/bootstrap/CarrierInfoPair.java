/*
 * Wraps a connection state and client info pair so it can travel through a Parcel. Only the state,
 * carrier id and base URL are written, and the reading constructor builds a new ClientInfo from
 * just those two strings, so no other ClientInfo fields survive the trip. Equality and hashing
 * both use only the state and the carrier id.
 */
package app.bootstrap;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import com.anchorfree.partner.api.ClientInfo;

import java.util.Objects;

import app.transfer.ConnectionState;

public class CarrierInfoPair implements Parcelable {
    public final static Parcelable.Creator<CarrierInfoPair> CREATOR = new Parcelable.Creator<CarrierInfoPair>() {
        @Override public CarrierInfoPair createFromParcel(final Parcel parcel) {
            return new CarrierInfoPair(parcel);
        }

        @Override public CarrierInfoPair[] newArray(final int size) {
            return new CarrierInfoPair[size];
        }
    };

    public final Pair<ConnectionState, ClientInfo> carrierInfo;

    /**
     * Reads in the same order that writeToParcel writes: the serialized state, then the carrier
     * id, then the base URL. A null string throws NullPointerException instead of building a
     * ClientInfo with a missing field.
     */
    public CarrierInfoPair(Parcel in) {
        carrierInfo = Pair.create(
            (ConnectionState) in.readSerializable(),
            ClientInfo.newBuilder()
                .carrierId(Objects.requireNonNull(in.readString()))
                .baseUrl(Objects.requireNonNull(in.readString()))
                .build());
    }

    public CarrierInfoPair(Pair<ConnectionState, ClientInfo> carrierInfo) {
        this.carrierInfo = carrierInfo;
    }

    @Override public void writeToParcel(final Parcel parcel, final int flags) {
        parcel.writeSerializable(carrierInfo.first);
        parcel.writeString(carrierInfo.second.getCarrierId());
        parcel.writeString(carrierInfo.second.getBaseUrl());
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Two pairs are equal when their state and carrier id both match; the base URL is ignored, so
     * one carrier at two different URLs compares equal.
     */
    @Override public boolean equals(Object obj) {
        if (this != obj) {
            if (obj != null && CarrierInfoPair.class == obj.getClass()) {
                final CarrierInfoPair otherCarrier = (CarrierInfoPair) obj;
                return !carrierInfo.first.equals(otherCarrier.carrierInfo.first)
                    || !carrierInfo.second.getCarrierId()
                    .equals(otherCarrier.carrierInfo.second.getCarrierId())
                    ? false
                    : true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override public int hashCode() {
        // The same fields as equals, so equal pairs share a hash code.
        return Objects.hash(carrierInfo.first, carrierInfo.second.getCarrierId());
    }
}
