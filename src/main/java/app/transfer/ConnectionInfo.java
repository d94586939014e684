/*
 * Parcelable value that pairs a domain with an ordered list of IP strings; equality and hashCode
 * use both fields, and the order of the list matters.
 */
package app.transfer;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import util.TextBuilder;

public class ConnectionInfo implements Parcelable {
	public static final Creator<ConnectionInfo> CREATOR = new Creator() {
		@Override
		public ConnectionInfo createFromParcel(Parcel parcel) {
			return new ConnectionInfo(parcel);
		}

		@Override
		public ConnectionInfo[] newArray(int size) {
			return new ConnectionInfo[size];
		}
	};
	/**
	 * The field is final, but the list can be changed; each constructor copies elements into it,
	 * so later edits to the caller's list do not show here.
	 */
	public final List<String> ips = new ArrayList<>();
	/**
	 * Must be non-null, because equals and hashCode call methods on it.
	 */
	public final String domain;

	/**
	 * Reads in the same order writeToParcel writes: the domain string first, then the string list.
	 */
	public ConnectionInfo(Parcel parcel) {
		this.domain = parcel.readString();
		// addAll throws if the parcel yields a null list.
		this.ips.addAll(parcel.createStringArrayList());
	}

	public ConnectionInfo(String domain, List<String> ips) {
		this.domain = domain;
		this.ips.addAll(ips);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (other != null) {
			Class otherClass = other.getClass();
			// The classes must match exactly, so an instance of a subclass never equals a plain
			// ConnectionInfo.
			if (ConnectionInfo.class == otherClass) {
				ConnectionInfo info = (ConnectionInfo) other;
				if (!this.domain.equals(info.domain)) {
					return false;
				}
				return this.ips.equals(info.ips);
			}
		}
		return false;
	}

	public String getFirstIp() {
		if (this.ips.isEmpty()) {
			// Returns an empty string, not null, when no IPs are held.
			return "";
		}
		return this.ips.get(0);
	}

	@Override
	public int hashCode() {
		// Usual 31-multiplier combine: for a domain hash d and a list hash l, the result is d*31 +
		// l.
		int hash = this.domain.hashCode() * 31;
		return this.ips.hashCode() + hash;
	}

	@Override
	public String toString() {
		StringBuilder builder = TextBuilder.start("ConnectionInfo{domain='");
		TextBuilder.append(builder, this.domain, '\'', ", ips=");
		return builder.append(this.ips).append('}').toString();
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(this.domain);
		parcel.writeStringList(this.ips);
	}
}
