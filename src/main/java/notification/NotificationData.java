/*
 * Parcels the notification config in its older form: channel, disabled flag, large icon, click
 * action, one title-and-text Dimension for each of five VPN states, and the small icon resource
 * id. The constructor and writeToParcel must read and write the fields in exactly the same order
 * and with the same types. Any reordering, or any field added on only one side, shifts every later
 * read and corrupts the object. CREATOR is the factory Android uses to rebuild instances from a
 * Parcel.
 */
package notification;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The older stored form of the notification config (read when the current form does not parse);
 * each state's Dimension holds its title (width) and text (height).
 */
public class NotificationData implements Parcelable {
    public static final Creator<NotificationData> CREATOR = new Creator<NotificationData>() {
        @Override
        public NotificationData createFromParcel(Parcel in) {
            return new NotificationData(in);
        }

        @Override
        public NotificationData[] newArray(int size) {
            return new NotificationData[size];
        }
    };

    public final String channelId;
    public final boolean disabled;
    public final Bitmap icon;
    public final String clickAction;
    public final Dimension idleDimension;
    public final Dimension pauseDimension;
    public final Dimension cnlDimension;
    public final Dimension connectingDimension;
    public final Dimension connectedDimension;
    public final int smallIconId;

    protected NotificationData(Parcel in) {
        channelId = in.readString();
        // Parcel has no boolean, so the flag is stored as an int; any nonzero value reads as true.
        disabled = in.readInt() != 0;
        // Reads the Bitmap with its class loader, matching the writeParcelable call below.
        icon = in.readParcelable(Bitmap.class.getClassLoader());
        clickAction = in.readString();
        idleDimension = Dimension.read(in);
        pauseDimension = Dimension.read(in);
        cnlDimension = Dimension.read(in);
        connectingDimension = Dimension.read(in);
        connectedDimension = Dimension.read(in);
        smallIconId = in.readInt();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelId);
        dest.writeInt(disabled ? 1 : 0);
        dest.writeParcelable(icon, flags);
        dest.writeString(clickAction);
        Dimension.write(dest, idleDimension);
        Dimension.write(dest, pauseDimension);
        Dimension.write(dest, cnlDimension);
        Dimension.write(dest, connectingDimension);
        Dimension.write(dest, connectedDimension);
        dest.writeInt(smallIconId);
    }

    /**
     * Two strings: width holds the notification title and height holds its text.
     */
    public static class Dimension {
        public final String width;
        public final String height;

        public Dimension(String width, String height) {
            this.width = width;
            this.height = height;
        }

        static Dimension read(Parcel in) {
            // A leading int flags whether the Dimension is present. A 0 means null, and no strings
            // follow. Anything else is followed by width and then height.
            return in.readInt() == 0 ? null : new Dimension(in.readString(), in.readString());
        }

        static void write(Parcel dest, Dimension dimension) {
            // For example, a null dimension writes only the int 0, so the reader returns null
            // without consuming any string. A present one writes 1, then width, then height.
            dest.writeInt(dimension == null ? 0 : 1);
            if (dimension != null) {
                dest.writeString(dimension.width);
                dest.writeString(dimension.height);
            }
        }
    }
}
