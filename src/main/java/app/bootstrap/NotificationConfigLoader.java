package app.bootstrap;

import android.os.Parcel;
import android.util.Base64;

import com.anchorfree.sdk.NotificationConfig;

import java.util.concurrent.Callable;

import notification.NotificationData;

public final class NotificationConfigLoader implements Callable {
    public final ConfigStore session;

    public NotificationConfigLoader(ConfigStore configStore) {
        this.session = configStore;
    }

    /**
     * Reads the notification config stored as a Base64 parcel. Whenever neither format yields a
     * config, a default-built config is returned.
     */
    @Override
    public final Object call() {
        PreferenceStore preferenceStore = this.session.preferences;
        byte[] decode = Base64.decode(preferenceStore.getString("sdk:config:extra:notification", ""), 0);
        Parcel obtain = Parcel.obtain();
        try {
            obtain.unmarshall(decode, 0, decode.length);
            // unmarshall leaves the read position at the end of the data, so it must be rewound
            // before readParcelable.
            obtain.setDataPosition(0);
            NotificationConfig notificationConfig = (NotificationConfig) obtain.readParcelable(NotificationConfig.class.getClassLoader());
            obtain.recycle();
            // A null result without an exception skips the legacy fallback and goes straight to
            // the default config.
            if (notificationConfig != null) {
                return notificationConfig;
            }
        } catch (Throwable th) {
            obtain.recycle();
            // Fall back to the legacy parcel format
            NotificationData notificationData;
            Parcel obtain2 = Parcel.obtain();
            try {
                obtain2.unmarshall(decode, 0, decode.length);
                obtain2.setDataPosition(0);
                notificationData = (NotificationData) obtain2.readParcelable(NotificationData.class.getClassLoader());
                obtain2.recycle();
            } catch (Throwable th2) {
                obtain2.recycle();
                notificationData = null;
            }
            // Only fields present in the legacy data are copied; a missing icon, click action or
            // dimension keeps the builder's default.
            if (notificationData != null) {
                NotificationConfig.Builder channelId = NotificationConfig.newBuilder().channelId(notificationData.channelId);
                if (notificationData.disabled) {
                    channelId.disabled();
                }
                if (notificationData.icon != null) {
                    channelId.icon(notificationData.icon);
                }
                if (notificationData.clickAction != null) {
                    channelId.clickAction(notificationData.clickAction);
                }
                if (notificationData.idleDimension != null) {
                    channelId.inIdle(notificationData.idleDimension.width, notificationData.idleDimension.height);
                }
                if (notificationData.pauseDimension != null) {
                    channelId.inPause(notificationData.pauseDimension.width, notificationData.pauseDimension.height);
                }
                if (notificationData.cnlDimension != null) {
                    channelId.inCnl(notificationData.cnlDimension.width, notificationData.cnlDimension.height);
                }
                if (notificationData.connectingDimension != null) {
                    channelId.inConnecting(notificationData.connectingDimension.width, notificationData.connectingDimension.height);
                }
                if (notificationData.connectedDimension != null) {
                    channelId.inConnected(notificationData.connectedDimension.width, notificationData.connectedDimension.height);
                }
                // Unlike the nullable fields above, smallIconId is copied unconditionally.
                channelId.smallIconId(notificationData.smallIconId);
                return channelId.build();
            }
        }
        // Reached when neither the current nor the legacy format decodes to a config.
        return NotificationConfig.newBuilder().build();
    }
}
