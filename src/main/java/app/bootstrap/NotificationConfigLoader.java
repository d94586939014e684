/*
 * Reads the stored notification config from preferences. The stored string is Base64 text of a
 * marshalled Parcel, and the loader tries the current NotificationConfig format first. If reading
 * that throws, it rereads the same bytes as legacy NotificationData and maps its fields onto a
 * NotificationConfig builder. When neither yields a value, a default built config is returned.
 */
package app.bootstrap;

import android.os.Parcel;
import android.util.Base64;

import com.anchorfree.sdk.NotificationConfig;

import java.util.concurrent.Callable;

import notification.NotificationData;

public final class NotificationConfigLoader implements Callable {
    public final ConfigStore configStore;

    public NotificationConfigLoader(ConfigStore configStore) {
        this.configStore = configStore;
    }

    @Override
    public final Object call() {
        PreferenceStore preferenceStore = this.configStore.preferences;
        byte[] data = Base64.decode(preferenceStore.getString("sdk:config:extra:notification", ""), 0);
        Parcel parcel = Parcel.obtain();
        try {
            // The bytes are placed into the parcel, and the position is reset to 0 so
            // readParcelable starts at the beginning.
            parcel.unmarshall(data, 0, data.length);
            parcel.setDataPosition(0);
            NotificationConfig notificationConfig = (NotificationConfig) parcel.readParcelable(NotificationConfig.class.getClassLoader());
            // Each parcel is recycled on both the success and the failure path, so every
            // Parcel.obtain call is paired with a recycle.
            parcel.recycle();
            // A read that succeeds but gives null does not try the legacy format. It goes straight
            // to the default config at the end.
            if (notificationConfig != null) {
                return notificationConfig;
            }
        } catch (Throwable th) {
            parcel.recycle();
            // Fall back to the legacy parcel format
            NotificationData notificationData;
            Parcel legacyParcel = Parcel.obtain();
            try {
                legacyParcel.unmarshall(data, 0, data.length);
                legacyParcel.setDataPosition(0);
                notificationData = (NotificationData) legacyParcel.readParcelable(NotificationData.class.getClassLoader());
                legacyParcel.recycle();
            } catch (Throwable th2) {
                // If the legacy read also fails, it is treated as no data, and the method falls
                // through to the default config.
                legacyParcel.recycle();
                notificationData = null;
            }
            if (notificationData != null) {
                // Only the legacy fields that were set are copied onto the builder. Null icons,
                // actions and dimensions leave the builder defaults in place.
                NotificationConfig.Builder builder = NotificationConfig.newBuilder().channelId(notificationData.channelId);
                if (notificationData.disabled) {
                    builder.disabled();
                }
                if (notificationData.icon != null) {
                    builder.icon(notificationData.icon);
                }
                if (notificationData.clickAction != null) {
                    builder.clickAction(notificationData.clickAction);
                }
                if (notificationData.idleDimension != null) {
                    builder.inIdle(notificationData.idleDimension.width, notificationData.idleDimension.height);
                }
                if (notificationData.pauseDimension != null) {
                    builder.inPause(notificationData.pauseDimension.width, notificationData.pauseDimension.height);
                }
                if (notificationData.cnlDimension != null) {
                    builder.inCnl(notificationData.cnlDimension.width, notificationData.cnlDimension.height);
                }
                if (notificationData.connectingDimension != null) {
                    builder.inConnecting(notificationData.connectingDimension.width, notificationData.connectingDimension.height);
                }
                if (notificationData.connectedDimension != null) {
                    builder.inConnected(notificationData.connectedDimension.width, notificationData.connectedDimension.height);
                }
                // The small icon id is copied unconditionally because it is a plain field with no
                // null check.
                builder.smallIconId(notificationData.smallIconId);
                return builder.build();
            }
        }
        return NotificationConfig.newBuilder().build();
    }
}
