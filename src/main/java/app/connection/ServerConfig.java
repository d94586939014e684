package app.connection;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a credentials load gives the VPN: the transport config text, the extras the SDK keeps with
 * it (under keys such as "extra:transportid", "key:transport:factories") and the custom params
 * reported with the session.
 */
public class ServerConfig implements Parcelable {
    public static final Creator<ServerConfig> CREATOR = new Creator<ServerConfig>() {
        @Override
        public ServerConfig createFromParcel(Parcel in) {
            return new ServerConfig(in);
        }

        @Override
        public ServerConfig[] newArray(int size) {
            return new ServerConfig[size];
        }
    };

    public final String identifier;
    public final String config;
    public final Bundle extras;
    public final Bundle customParams;

    public ServerConfig(String identifier, String config) {
        this.identifier = identifier;
        this.config = config;
        // Both bundles start empty, so callers can add to them without checking for null.
        this.extras = new Bundle();
        this.customParams = new Bundle();
    }

    /**
     * Reads identifier, config, extras, customParams in the same order writeToParcel writes them;
     * change both sides together.
     */
    protected ServerConfig(Parcel in) {
        identifier = in.readString();
        config = in.readString();
        // Uses this class's loader, so Parcelables inside the bundles can be resolved.
        extras = in.readBundle(ServerConfig.class.getClassLoader());
        customParams = in.readBundle(ServerConfig.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identifier);
        dest.writeString(config);
        dest.writeBundle(extras);
        dest.writeBundle(customParams);
    }
}
